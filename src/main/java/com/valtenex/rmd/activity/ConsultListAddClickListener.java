/*
 * Click listener that passes a tap on the add-consult control to the activity's sendConsult
 * method.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 咨询列表提交咨询监听
 */
class ConsultListAddClickListener implements OnClickListener {

	final ConsultListActivity activity;

	ConsultListAddClickListener(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendConsult();
	}
}
