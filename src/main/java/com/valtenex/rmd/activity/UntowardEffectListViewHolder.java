/*
 * Caches the name, date, duration and delete views of one adverse effect row so
 * UntowardEffectListAdapter can rebind a recycled row directly.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class UntowardEffectListViewHolder
{
    final UntowardEffectListAdapter adapter;
    
    TextView nameView;
    TextView dateView;
    TextView durationView;
    ImageView deleteButton;
    
    UntowardEffectListViewHolder(UntowardEffectListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
