/*
 * Caches the two views of one indicator grid cell so that recycled cells skip findViewById.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class CheckNormViewHolder
{
	final CheckNormAdapter adapter;
	View				itemView;		
	TextView			nameView;		


	CheckNormViewHolder(CheckNormAdapter _adapter)
	{
		adapter = _adapter;
	}
}
