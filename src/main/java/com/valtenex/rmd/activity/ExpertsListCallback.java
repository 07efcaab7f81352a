/*
 * Handles the doctor city list request. On failure it shows the error and hides the city area. On
 * success it appends the cities to the activity's cityList, puts at most five of them into the
 * city grid's adapter, selects the first city and shows the city layout, or shows the empty state
 * when cityList holds no city.
 */
package com.valtenex.rmd.activity;

import java.util.ArrayList;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.model.RegionCount;
import com.valtenex.rmd.response.DoctorCityListResponse;

class ExpertsListCallback extends RequestCallback<DoctorCityListResponse> {

	final ExpertsActivity activity;
	
	ExpertsListCallback(ExpertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
		activity.showError(error);
		activity.hideCityAndShowError();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(DoctorCityListResponse response) {
		activity.dismissProgress();
		// addAll appends, so cities already in cityList stay and are counted by the checks below.
		activity.cityList.addAll(response.doctorCities);
		if (!activity.cityList.isEmpty()) {
			int sz = activity.cityList.size();
			int loadCount = sz > 5 ? 5 : sz; // show at most five cities
			ArrayList list = new ArrayList();
			for (int i = 0; i < loadCount; i++) {
				list.add(activity.cityList.get(i));
			}
			((ExpertsCityAdapter) activity.cityGrid.getAdapter()).setData(list);
			activity.selectCity((RegionCount) activity.cityList.get(0));
			activity.showCityLayout();
		} else {
			activity.hideCityAndShowEmpty();
		}
	}

}
