/*
 * Turns a tap on a city label into selectCity, using the Integer position tag set on each bind to
 * pick the RegionCount from the adapter's cities.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.RegionCount;

class ExpertsCityClickListener implements View.OnClickListener {

	final ExpertsCityAdapter owner;
	
	ExpertsCityClickListener(ExpertsCityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		owner.activity.selectCity((RegionCount) owner.cities.get(position));
	}

}
