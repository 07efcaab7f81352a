package com.valtenex.rmd.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the request pending on the shared authorization service.
 */
class PrivacySettingSubmitCancelListener implements android.content.DialogInterface.OnCancelListener {
	final PrivacySettingSubmitClickListener outer;
	
	PrivacySettingSubmitCancelListener(PrivacySettingSubmitClickListener privacysettingsubmitclicklistener)
	{
	    super();
	    outer = privacysettingsubmitclicklistener;
	}

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
    	// privacyUpdateRequest must already be set when the dialog is cancelled.
    	outer.activity.privacyUpdateRequest.cancelPending();
    }
}
