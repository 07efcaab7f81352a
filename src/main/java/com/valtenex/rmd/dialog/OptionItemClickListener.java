/*
 * Handles a tap in HospitalListActivity's option list and stores the tapped DoctorPlace as
 * selectedPlace before acting on it.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valtenex.rmd.model.DoctorPlace;

class OptionItemClickListener implements OnItemClickListener {

	final HospitalListActivity owner;
	
	OptionItemClickListener(HospitalListActivity theAt) {
		owner = theAt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.selectedPlace = (DoctorPlace)owner.places.get(position);
		// In mode 1 the doctor id and name are copied from the place and the selection is
		// finished. In any other mode, cityDialog is shown with the same places list.
		if (owner.mode == 1) {
			owner.drId = owner.selectedPlace.drId;
			owner.drName = owner.selectedPlace.drName;
			if (owner.selectListener != null) {
				// selectListener runs before hasSelection is set to true, so it still sees the
				// earlier value.
				owner.selectListener.onClick(owner.anchorView);
			}
			owner.hasSelection = true;
			owner.finishSelection();
		}
		else {
			owner.cityDialog.show(owner.cityKey, owner.places);
			owner.updateSelection();
		}
	}

}
