/*
 * Handles taps on the disease list. A category with children opens a selection dialog for its
 * children, and a category without children is toggled directly in the user's disease list.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.dialog.DiseaseSelectDialog;
import com.valtenex.rmd.model.DiseaseCategory;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalInfoActivity activity;

	ItemClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DiseaseCategory item = (DiseaseCategory) activity.diseaseList.get(position);
		if (item.children != null && item.children.size() > 0) {
			// One dialog is created on first use and kept in the activity. Each tap then sets its
			// title and confirm listener again, so it always acts on the category just tapped.
			if (activity.pendingDialog == null) {
				activity.pendingDialog = new DiseaseSelectDialog(activity);
			}
			activity.pendingDialog.setTitle(item.name);
			activity.pendingDialog
					.setConfirmListener(new SubItemClickListener(this, item));
			activity.pendingDialog.show(activity.userInfo.diseases,
					item);
		} else {
			activity.toggleDisease(item);
		}
	}
}
