package com.valtenex.rmd.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applies the search text to the region list as it is typed, once the regions have loaded.
 */
class CitySearchTextWatcher implements TextWatcher {
	private final CitySelectDialog owner;

	CitySearchTextWatcher(CitySelectDialog _owner) {
		this.owner = _owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (owner.regions != null) {
			owner.filterRegions();
			owner.provinceAdapter.refresh();
		}
	}
}
