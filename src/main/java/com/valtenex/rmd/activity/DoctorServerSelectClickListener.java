/*
 * Applies the package chosen in serverTypesDialog as the selection and makes sure it appears in
 * the package list before redrawing.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.ProductInfo;

import java.util.ArrayList;

class DoctorServerSelectClickListener implements View.OnClickListener {
	private final DoctorServerDetailActivity activity;
	
	DoctorServerSelectClickListener(DoctorServerDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.tempEntity.userInfo = activity.serverTypesDialog.selected;

		// If the chosen id is missing from the list, it overwrites the last entry, so the list
		// length stays the same: [A, B, C] with D chosen becomes [A, B, D]. packages must be
		// non-empty in that case, because the index used is size minus one.
		boolean isExist = false;
		for(ProductInfo info: (ArrayList<ProductInfo>) activity.packages){
			if(info.id == activity.tempEntity.userInfo.id){
				isExist = true;
				break;
			}
		}
		//不在已存在列表中
		if(!isExist){
			//替换列表最后一项
			activity.packages.set(activity.packages.size()-1, activity.tempEntity.userInfo);
		}

		activity.packageAdapter.notifyDataSetChanged();
	}

}
