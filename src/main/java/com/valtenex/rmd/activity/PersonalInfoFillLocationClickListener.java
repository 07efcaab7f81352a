package com.valtenex.rmd.activity;

import android.view.View;

class PersonalInfoFillLocationClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillLocationClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}

    @Override
    public void onClick(View view)
    {
        // selectedRegion must not be null. Code and name are copied together so they stay
        // consistent.
        activity.userInfo.location = activity.cityPicker.selectedRegion.code;
        activity.userInfo.locationName = activity.cityPicker.selectedRegion.name;
        activity.refreshViews(8);
    }
}
