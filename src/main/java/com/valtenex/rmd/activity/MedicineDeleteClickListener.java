/*
 * Handles a tap on a medicine row's delete icon. It looks up the medicine by the position stored
 * in the icon's tag, records it as the activity's selectedMedicine, and shows a confirm dialog
 * whose submit button runs MedicineDeleteConfirmListener.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;

class MedicineDeleteClickListener implements View.OnClickListener {
	final MedicineListAdapter adapter;
	
	MedicineDeleteClickListener(MedicineListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.selectedMedicine = null;
		adapter.activity.selectedMedicine = adapter.activity.medicines.get((Integer)view.getTag());

		// The activity keeps a single PromptDialog, created on first use and filled in again on
		// each tap.
		if (adapter.activity.confirmDialog == null) {
			adapter.activity.confirmDialog = new PromptDialog(adapter.activity);			
		}
		adapter.activity.confirmDialog.setMessage(adapter.activity.getString(R.string.confirm_delete));
		adapter.activity.confirmDialog.setSubmitButton(adapter.activity.getString(R.string.btn_commit), new MedicineDeleteConfirmListener(this));
		adapter.activity.confirmDialog.setCancelTextOnly(adapter.activity.getString(R.string.btn_return));
		adapter.activity.confirmDialog.show();
	}

}
