/*
 * Handles delete results. Message 1 shows the success toast, removes selectedMedicine from the
 * medicines list and refreshes the view. Message 2 shows the String in obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class MedicineListHandler extends Handler {
	final MedicineListActivity activity;

	MedicineListHandler(MedicineListActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showToast(activity.getResources().getString(R.string.oper_ok_delete));
			// Removing the item before refreshView makes the redrawn list leave out the deleted
			// medicine.
			activity.medicines.remove(activity.selectedMedicine);
			activity.refreshView();
			break;
		case 2:
			String message = (String) msg.obj;
			activity.showToast(message);
			break;
		default:
			break;
		}
	}
}
