/*
 * Deletes the activity's selectedMedicine through medicineManager on a background thread, then
 * reports back by posting a Message to the activity's handler, so the result is handled on the
 * handler's thread. A result of 1 posts what 1 with no payload. Every other result posts what 2
 * with an error string in obj.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

class MedicineDeleteTask implements Runnable {
	final MedicineDeleteConfirmListener confirmListener;
	
	MedicineDeleteTask(MedicineDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void run() {  

		String msg;
		int result = confirmListener.deleteListener.adapter.activity.medicineManager.delete(confirmListener.deleteListener.adapter.activity.selectedMedicine);

		confirmListener.deleteListener.adapter.activity.dismissProgress();

		// -2, -1 and -3 each map to their own error string; any other code besides 1 falls back to
		// oper_error_default, so 0, for example, gives the default message.
		switch (result) {
		case 1:
			Message message = confirmListener.deleteListener.adapter.activity.handler.obtainMessage();
			message.what = 1;						
			confirmListener.deleteListener.adapter.activity.handler.sendMessage(message);
			return;
		case -2:
			msg = confirmListener.deleteListener.adapter.activity.getResources().getString(R.string.oper_error_moresyndata);
			break;
		case -1:
			msg = confirmListener.deleteListener.adapter.activity.getResources().getString(R.string.oper_error_delete);
			break;
		case -3:
			msg = confirmListener.deleteListener.adapter.activity.getResources().getString(R.string.oper_error_delete_syning);
			break;
		default:
			msg = confirmListener.deleteListener.adapter.activity.getResources().getString(R.string.oper_error_default);
		}
		
		Message message = confirmListener.deleteListener.adapter.activity.handler.obtainMessage();
		message.obj = msg;
		message.what = 2;
		
		confirmListener.deleteListener.adapter.activity.handler.sendMessage(message);
    }  
}
