/*
 * Turns a tap on a city cell into the picker's result. The grid's tag gives the province row in
 * displayed, and the city's code and object are stored on the dialog. The confirm listener is then
 * called with the submit button as its view, and the dialog closes.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Region;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final ProvinceAdapter adapter;

	CityItemClickListener(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int index = (Integer)parent.getTag();

		Region province = (Region)adapter.owner.displayed.get(index);
		Region region = (Region)province.children.get(position);

		adapter.owner.selectedId = region.code;

		adapter.owner.selectedRegion = region;

		if (adapter.owner.confirmListener != null) {
			adapter.owner.confirmListener.onClick(adapter.owner.submitButton);
		}

		adapter.owner.dismiss();
	}
}
