/*
 * Handles a tap on a CategoryDialog tile: it stores the tapped category as the choice, redraws the
 * grid, notifies the dialog's listener and closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valtenex.rmd.model.CheckCategory;

class CategoryItemClickListener implements OnItemClickListener {
	
	final CategoryDialog owner;
	
	CategoryItemClickListener(CategoryDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes owner.items, which matches the adapter only while both hold the
		// list given to show.
		CheckCategory category = (CheckCategory)owner.items.get(position);
		owner.selected = category;
		owner.adapter.setItems(owner.items);
		// The listener runs before dismiss, so it can read the new owner.selected while the dialog
		// is still open.
		if (owner.dismissListener != null) {
			owner.dismissListener.onClick(null);
		}
		owner.dismiss();
	}

}
