/*
 * Applies a tap on MedicineSelectDialog's filter grid to the dialog's info, then redraws the grid
 * and closes the dialog. mode 1 to 6 selects the step: group, medicine, specification, rate, once
 * amount or take way. In modes 1 to 3, choosing a different value clears the ids of every later
 * step to 0 and their names to empty strings. Tapping the current value changes nothing but still
 * refreshes and dismisses.
 */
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

class FilterItemClickListener implements OnItemClickListener {
	
	final MedicineSelectDialog owner;
	
	FilterItemClickListener(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (owner.mode) {
		case 1:
			MedicineGroup group = (MedicineGroup)owner.shownItems.get(position);
			// Example: with commonName A, tapping group B sets commonName to B and resets
			// medicineId, specificationsId, usageRateId, usageOnceId and takeWay to 0, emptying
			// their names and other texts. Tapping A again leaves info as it was.
			if (!group.name.equals(owner.info.commonName)) {
				owner.info.commonName = group.name;
                owner.info.medicineId = 0;
                owner.info.name = "";
                owner.info.specificationsId = 0;
                owner.info.specificationsName = "";
                owner.info.usageRateId = 0;
                owner.info.usageRateName = "";
                owner.info.usageRateOther = "";
                owner.info.usageOnceId = 0;
                owner.info.usageOnceName = "";
                owner.info.usageOnceOther = "";
                owner.info.takeWay = 0;
                owner.info.takeWayName = "";
			}
			break;
		case 2:
			Medicine medicine = (Medicine)owner.shownItems.get(position);
			if (medicine.id != owner.info.medicineId) {
				// A new medicine keeps commonName and stores its own id and name, but clears the
				// specification, both rates and the take way.
				owner.info.medicineId = medicine.id;
                owner.info.name = medicine.name;
                owner.info.specificationsId = 0;
                owner.info.specificationsName = "";
                owner.info.usageRateId = 0;
                owner.info.usageRateName = "";
                owner.info.usageRateOther = "";
                owner.info.usageOnceId = 0;
                owner.info.usageOnceName = "";
                owner.info.usageOnceOther = "";
                owner.info.takeWay = 0;
                owner.info.takeWayName = "";
			}
			break;
		case 3:
			Specialty specialty = (Specialty)owner.shownItems.get(position);
			// A new specification clears only the rate, once and take way fields.
			if (specialty.id != owner.info.specificationsId) {
				owner.info.specificationsId = specialty.id;
                owner.info.specificationsName = specialty.specName;
                owner.info.usageRateId = 0;
                owner.info.usageRateName = "";
                owner.info.usageRateOther = "";
                owner.info.usageOnceId = 0;
                owner.info.usageOnceName = "";
                owner.info.usageOnceOther = "";
                owner.info.takeWay = 0;
                owner.info.takeWayName = "";
			}
			break;
		case 4:
			RateRecord rateDefault = (RateRecord)owner.shownItems.get(position);
			// Picking a listed rate empties usageRateOther and switches the default option off,
			// hiding rateDefaultLayout and defaultInfoButton, so the listed rate replaces any
			// typed one.
			if (rateDefault.rateId != owner.info.usageRateId) {
				owner.info.usageRateId = rateDefault.rateId;
				owner.info.usageRateName = rateDefault.rate;
				owner.info.usageRateOther = "";				
				owner.hasDefault = false;
				owner.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
				owner.rateDefaultLayout.setVisibility(View.INVISIBLE);
				owner.defaultInfoButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 5:
			RateRecord rateOnce = (RateRecord)owner.shownItems.get(position);
			// Mirrors mode 4 for the once amount, using the usageOnce fields and rateOnceLayout.
			if (rateOnce.rateId != owner.info.usageOnceId) {
				owner.info.usageOnceId = rateOnce.rateId;
				owner.info.usageOnceName = rateOnce.rate;
				owner.info.usageOnceOther = "";
				owner.hasDefault = false;
				owner.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
				owner.rateOnceLayout.setVisibility(View.INVISIBLE);
				owner.defaultInfoButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 6:
			MedicineTakeaway takeaway = (MedicineTakeaway)owner.shownItems.get(position);
			// The take way step clears no other field.
			if (takeaway.id != owner.info.takeWay) {
				owner.info.takeWay = takeaway.id;
                owner.info.takeWayName = takeaway.name;
			}
			break;
		default:
			break;
		}
		// Runs for every mode, including an unchanged value or an unknown mode.
		owner.gridAdapter.refresh();
		owner.dismiss();
	}

}
