/*
 * Opens MedicineDetailActivity for the tapped medicine and waits for a result under request code
 * 1. It passes showtype 1 and the MedicineUsage as a Serializable extra.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MedicineListItemClickListener implements AdapterView.OnItemClickListener {
	final MedicineListActivity activity;
	
	MedicineListItemClickListener(MedicineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView clickAdapter, View clickView,
			int position, long id) {
		Intent intent = new Intent(activity, MedicineDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("showtype", 1);
		// The element must be Serializable, or this cast throws ClassCastException.
		bundle.putSerializable("user_medicine_info", (Serializable) activity.medicines.get(position));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

}
