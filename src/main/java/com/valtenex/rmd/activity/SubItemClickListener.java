/*
 * Confirm handler of the disease selection dialog. It copies the dialog's chosen items into the
 * user's disease list and toggles the parent category when the dialog is enabled.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.DiseaseCategory;

class SubItemClickListener implements View.OnClickListener {
	final ItemClickListener owner;
	private final DiseaseCategory item;

	SubItemClickListener(ItemClickListener ownerListener, DiseaseCategory disease) {
		owner = ownerListener;
		item = disease;
	}

	@Override
	public void onClick(View view) {
		// The user's disease list is replaced by the dialog's items before the toggle, so
		// toggleDisease works on the updated list.
		owner.activity.userInfo.diseases = owner.activity.pendingDialog.items;
		if (owner.activity.pendingDialog.enabled) {
			owner.activity.toggleDisease(item);
		}
	}
}
