/*
 * Receives the result of the region request for the city picker. On failure it leaves the
 * placeholder visible with an error message and a retry button. On success it stores the regions,
 * swaps the placeholder for the list and rebuilds the list through filterRegions.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DistrictListResponse;

class CityRequestCallback extends RequestCallback {
	private final CitySelectDialog owner;

	CityRequestCallback(CitySelectDialog _owner) {
		this.owner = _owner;
	}

	@Override
	public void onFailure(ErrorEvent errorEvent) {
		((CitySelectDialog)owner).provinceList.setVisibility(View.INVISIBLE);
		((CitySelectDialog)owner).emptyText.setText(owner.activity.getResources().getString(R.string.oper_error_request));
		((CitySelectDialog)owner).refreshButton.setVisibility(View.VISIBLE);
	}

	public void handleResult(DistrictListResponse response) {
		owner.regions = response.getDistricts();

		owner.emptyView.setVisibility(View.INVISIBLE);
		owner.provinceList.setVisibility(View.VISIBLE);

		// regions must be assigned first, because filterRegions copies from it using the current
		// search text.
		owner.filterRegions();
		owner.provinceAdapter.refresh();
	}

	@Override
	public void onSuccess(Object o) {
		handleResult((DistrictListResponse) o);
	}
}
