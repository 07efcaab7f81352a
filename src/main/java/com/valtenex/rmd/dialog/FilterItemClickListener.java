package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Medicine;
import com.valtenex.rmd.model.MedicineGroup;
import com.valtenex.rmd.model.MedicineTakeaway;
import com.valtenex.rmd.model.RateRecord;
import com.valtenex.rmd.model.Specialty;

/**
 * Applies a grid pick to owner.info. Modes 1 to 6 form a chain: group, medicine, specialty, rate,
 * once-rate, takeaway. A change at one level clears every level after it.
 */
class FilterItemClickListener implements OnItemClickListener {
	
	final MedicineSelectDialog owner;
	
	FilterItemClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes shownItems, so each cast must match the item type that the current mode
		// put in the list.
		switch (owner.mode) {
		case 1:
			MedicineGroup group = (MedicineGroup)owner.shownItems.get(position);
			// Groups are matched by name, not id. Picking the group that is already selected keeps
			// all later choices.
			if (!group.name.equals(owner.info.groupName)) {
				owner.info.groupName = group.name;
                owner.info.medicineId = 0;
                owner.info.medicineName = "";
                owner.info.specialtyId = 0;
                owner.info.specialtyName = "";
                owner.info.rateId = 0;
                owner.info.rateName = "";
                owner.info.rateCount = "";
                owner.info.rateOnceId = 0;
                owner.info.rateOnceName = "";
                owner.info.rateOnceCount = "";
                owner.info.takeawayId = 0;
                owner.info.takeawayName = "";
			}
			break;
		case 2:
			Medicine medicine = (Medicine)owner.shownItems.get(position);
			if (medicine.id != owner.info.medicineId) {
				owner.info.medicineId = medicine.id;
                owner.info.medicineName = medicine.name;
                owner.info.specialtyId = 0;
                owner.info.specialtyName = "";
                owner.info.rateId = 0;
                owner.info.rateName = "";
                owner.info.rateCount = "";
                owner.info.rateOnceId = 0;
                owner.info.rateOnceName = "";
                owner.info.rateOnceCount = "";
                owner.info.takeawayId = 0;
                owner.info.takeawayName = "";
			}
			break;
		case 3:
			Specialty specialty = (Specialty)owner.shownItems.get(position);
			if (specialty.id != owner.info.specialtyId) {
				owner.info.specialtyId = specialty.id;
                owner.info.specialtyName = specialty.specName;
                owner.info.rateId = 0;
                owner.info.rateName = "";
                owner.info.rateCount = "";
                owner.info.rateOnceId = 0;
                owner.info.rateOnceName = "";
                owner.info.rateOnceCount = "";
                owner.info.takeawayId = 0;
                owner.info.takeawayName = "";
			}
			break;
		case 4:
			RateRecord rateDefault = (RateRecord)owner.shownItems.get(position);
			// A new rate clears only its own count, and the once-rate and takeaway choices stay.
			// Picking a preset also turns the custom-entry toggle off and hides its inputs.
			if (rateDefault.rateId != owner.info.rateId) {
				owner.info.rateId = rateDefault.rateId;
				owner.info.rateName = rateDefault.rate;
				owner.info.rateCount = "";				
				owner.hasDefault = false;
				owner.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
				owner.rateDefaultLayout.setVisibility(View.INVISIBLE);
				owner.defaultInfoButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 5:
			RateRecord rateOnce = (RateRecord)owner.shownItems.get(position);
			if (rateOnce.rateId != owner.info.rateOnceId) {
				owner.info.rateOnceId = rateOnce.rateId;
				owner.info.rateOnceName = rateOnce.rate;
				owner.info.rateOnceCount = "";
				owner.hasDefault = false;
				owner.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
				owner.rateOnceLayout.setVisibility(View.INVISIBLE);
				owner.defaultInfoButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 6:
			MedicineTakeaway takeaway = (MedicineTakeaway)owner.shownItems.get(position);
			// Takeaway is the last level, so nothing else is cleared.
			if (takeaway.id != owner.info.takeawayId) {
				owner.info.takeawayId = takeaway.id;
                owner.info.takeawayName = takeaway.name;
			}
			break;
		default:
			break;
		}
		// Every pick repaints the grid and closes the dialog. This includes an unchanged pick and
		// an unknown mode.
		owner.gridAdapter.refresh();
		owner.dismiss();
	}

}
