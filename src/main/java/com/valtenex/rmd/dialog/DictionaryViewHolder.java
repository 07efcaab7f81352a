/*
 * Caches a grid row's circle icon and name text so that recycled views skip repeated findViewById
 * lookups.
 */
package com.valtenex.rmd.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class DictionaryViewHolder
{
    ImageView icon;
    TextView nameText;

	final DictionaryAdapter adapter;

    DictionaryViewHolder(DictionaryAdapter a)
    {
    	this.adapter = a;
    }
}
