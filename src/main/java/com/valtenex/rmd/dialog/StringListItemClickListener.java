/*
 * Records the tapped grid entry as the dialog's selection and notifies the select listener with
 * the submit button, which carries submitTag. It then redraws the highlight and closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

class StringListItemClickListener implements AdapterView.OnItemClickListener {
	final StringListDialog owner;

	StringListItemClickListener(StringListDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onItemClick(AdapterView adaptView, View view, int position, long id) {
		owner.selectedIndex = position;
		owner.selectedItem = (String) owner.items.get(position);
		if (owner.selectListener != null)
			owner.selectListener.onClick(owner.submitButton);
		owner.adapter.refresh();
		
		owner.dismiss();
	}
}
