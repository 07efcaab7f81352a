/*
 * Cancelling the fill screen's progress dialog cancels the activity's submitRequest. That request
 * must already exist when the dialog is cancelled.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class PersonalInfoFillCancelListener implements android.content.DialogInterface.OnCancelListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillCancelListener(PersonalInfoFillActivity personalinfofillactivity) {
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        activity.submitRequest.cancel();
    }
}
