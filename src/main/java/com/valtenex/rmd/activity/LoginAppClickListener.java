/*
 * Click handler that exits the whole application through CkApplication.exitApp, whichever view was
 * clicked.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.util.CkApplication;

class LoginAppClickListener implements View.OnClickListener {
	final LoginActivity activity;

    LoginAppClickListener(LoginActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		CkApplication.exitApp();
	}
}
