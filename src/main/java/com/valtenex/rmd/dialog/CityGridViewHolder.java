/*
 * Caches the background view and the name label of one city cell for view recycling.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class CityGridViewHolder
{
	final CityGridAdapter	adapter;
	View					itemView;		
	TextView				nameView;		


	CityGridViewHolder(CityGridAdapter _adapter)
	{
		adapter = _adapter;
	}
}
