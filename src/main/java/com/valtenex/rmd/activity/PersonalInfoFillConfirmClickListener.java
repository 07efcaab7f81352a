/*
 * Routes a click to PersonalInfoFillActivity.refreshHospital and keeps no state of its own;
 * PersonalInfoFillToggleClickListener does the same.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class PersonalInfoFillConfirmClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillConfirmClickListener(PersonalInfoFillActivity personalinfofillactivity)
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
