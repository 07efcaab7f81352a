/*
 * A click ends the whole application through CkApplication.exitApp, with nothing on the activity
 * touched first.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.util.CkApplication;

class PersonalInfoFillHelpClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillHelpClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onClick(View view)
    {
        CkApplication.exitApp();
    }
}
