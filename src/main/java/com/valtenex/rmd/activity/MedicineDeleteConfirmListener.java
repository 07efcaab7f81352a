/*
 * Runs when the delete is confirmed: it shows a deleting progress indicator, then starts a
 * MedicineDeleteTask on a new thread so the delete call stays off the UI thread.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;

class MedicineDeleteConfirmListener implements View.OnClickListener {
	final MedicineDeleteClickListener deleteListener;
	
	MedicineDeleteConfirmListener(MedicineDeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(View v) {
		deleteListener.adapter.activity.showProgress(deleteListener.adapter.activity, deleteListener.adapter.activity.getString(R.string.oper_deleting));
		// 另开线程执行删除
		new Thread(new MedicineDeleteTask(this)).start();
	}
		
}
