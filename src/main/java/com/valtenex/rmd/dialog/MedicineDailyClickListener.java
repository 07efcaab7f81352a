/*
 * Selects the daily rate in MedicineSelectDialog by setting rateType to 1 and filling only the
 * daily circle. This is the same state that resetRates() restores in mode 4.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;

class MedicineDailyClickListener implements View.OnClickListener
{
    final MedicineSelectDialog medicine;

	MedicineDailyClickListener(MedicineSelectDialog m)
    {
    	medicine = m;
    }

    public void onClick(View view)
    {
        medicine.rateType = 1;
        medicine.dailyIcon.setImageResource(R.drawable.btn_encircle);
        medicine.weeklyIcon.setImageResource(R.drawable.btn_uncircle);
        medicine.monthlyIcon.setImageResource(R.drawable.btn_uncircle);
    }
}
