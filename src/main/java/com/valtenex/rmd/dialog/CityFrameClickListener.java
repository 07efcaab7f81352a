/*
 * Makes the dialog frame clickable, so taps inside it are consumed without effect.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CityFrameClickListener implements View.OnClickListener {
	private final CitySelectDialog owner;

	CityFrameClickListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		return;
	}
}
