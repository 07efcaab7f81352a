/*
 * Confirm handler of the disease sub-type dialog. It copies the dialog's items into the user's
 * disease list, then, only when the dialog reports enabled, toggles the parent category it was
 * built with.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.DiseaseCategory;

class PersonalInfoFillDialogClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillItemClickListener outer;
	private final DiseaseCategory item;
	
	PersonalInfoFillDialogClickListener(PersonalInfoFillItemClickListener personalinfofillactivity_1, DiseaseCategory disease2)
	{
	    super();
	    outer = personalinfofillactivity_1;
	    item = disease2;
	}
	
    @Override
    public void onClick(View view)
    {
    	// Plain reference assignment: the user and the dialog now share one list object, so later
    	// edits through either are seen by both.
    	outer.activity.userInfo.diseases = outer.activity.popupDialog.items;
        if (outer.activity.popupDialog.enabled)
        {
        	outer.activity.toggleDiseaseItem(item);
        }
    }
}
