/*
 * Closes the city dialog when the cancel button is tapped, without calling the confirm listener.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CityCancelClickListener implements View.OnClickListener {
	private final CitySelectDialog owner;

	CityCancelClickListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		((CitySelectDialog)owner).dismiss();

	}
}
