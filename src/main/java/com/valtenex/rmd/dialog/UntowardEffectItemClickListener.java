/*
 * Writes the tapped grid entry into the dialog's AdverseEffect and closes the dialog. Closing
 * fires the cancel listener, which notifies the caller.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Category;

class UntowardEffectItemClickListener implements AdapterView.OnItemClickListener {
	final UntowardEffectDialog owner;

	UntowardEffectItemClickListener(UntowardEffectDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onItemClick(AdapterView adaptView, View view, int position, long id) {
		switch (owner.selection) {
		case 1:
			Category item = (Category) owner.displayItems.get(position);
			// Only a different type id overwrites both the id and the name.
			if (item.id != owner.adverseEffect.effectTypeId) {
				owner.adverseEffect.effectTypeId = item.id;
				owner.adverseEffect.effectName = item.name;
			}
			break;

		case 2:
			// Stored one-based: tapping position 0 sets durationType to 1.
			if ((position + 1) != owner.adverseEffect.durationType) {
				owner.adverseEffect.durationType = (position + 1);
			}
			break;
		}

		owner.adapter.refresh();
		owner.dismiss();
	}
}
