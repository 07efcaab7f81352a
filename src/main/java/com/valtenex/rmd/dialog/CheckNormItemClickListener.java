/*
 * Handles a tap on an indicator cell. It records the item as the dialog's selected item before
 * redrawing the grid, then calls the confirm listener with a null view, so that listener must read
 * selected instead, and finally closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.IndicatorItem;

class CheckNormItemClickListener implements AdapterView.OnItemClickListener
{
	final CheckNormDialog		dialog;

	
	CheckNormItemClickListener(CheckNormDialog _dialog)
	{
		dialog = _dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		IndicatorItem item = (IndicatorItem)dialog.items.get(position);
		dialog.selected = item;
		dialog.adapter.setItems(dialog.items);
		if (dialog.confirmListener != null)
		{
			dialog.confirmListener.onClick(null);
		}
		dialog.dismiss();
	}
}
