/*
 * Closes the picker when the submit button is tapped; the confirm listener is called only when a
 * city is tapped.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CitySubmitClickListener implements View.OnClickListener {
	private final CitySelectDialog owner;

	CitySubmitClickListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		((CitySelectDialog)owner).dismiss();
	}
}
