/*
 * When the dialog it is attached to is cancelled, aborts the activity's pending consult-send
 * request by calling cancel on sendConsultHttp.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class ConsultListCancelListener implements OnCancelListener {

	final ConsultListActivity activity;

	ConsultListCancelListener(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.sendConsultHttp.cancel();
	}
}
