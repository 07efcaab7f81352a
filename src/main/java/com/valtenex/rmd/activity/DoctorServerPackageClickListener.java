/*
 * Makes the tapped package the current selection, then redraws the list so
 * DoctorServerPackageAdapter highlights it.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ProductInfo;

class DoctorServerPackageClickListener implements AdapterView.OnItemClickListener {
	final DoctorServerDetailActivity activity;
	
	DoctorServerPackageClickListener(DoctorServerDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		// index is looked up in activity.packages, so that list must be in the same order as the
		// rows shown.
		activity.tempEntity.userInfo = (ProductInfo) activity.packages.get(index);
		activity.packageAdapter.notifyDataSetChanged();
	}

}
