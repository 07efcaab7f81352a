/*
 * Receives the cancel event that CitySelectDialog.dismiss and outside touches raise, and does
 * nothing with it.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class CityCancelListener implements DialogInterface.OnCancelListener {
	private final CitySelectDialog owner;

	CityCancelListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
