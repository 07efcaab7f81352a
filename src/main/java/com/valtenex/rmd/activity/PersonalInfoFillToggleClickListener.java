/*
 * Forwards a click to PersonalInfoFillActivity.refreshHospital with no checks of its own;
 * PersonalInfoFillConfirmClickListener does the same.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class PersonalInfoFillToggleClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillToggleClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onClick(View view)
    {
        activity.refreshHospital();
    }
}
