/*
 * Retries the region request from the error state by calling showLoading, which also restores the
 * requesting text.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class CityRefreshClickListener implements View.OnClickListener {
	private final CitySelectDialog owner;

	CityRefreshClickListener(CitySelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		((CitySelectDialog)owner).showLoading();
	}
}
