/*
 * Closes the city dialog when the layout_default view is tapped, leaving selectedId and
 * selectedRegion unchanged.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CityDefaultClickListener implements View.OnClickListener {
	private final CitySelectDialog owner;

	CityDefaultClickListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		((CitySelectDialog)owner).dismiss();
	}
}
