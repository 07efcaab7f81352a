/*
 * Receives the save outcome posted by CheckReportSaveTask: what 1 means saved, and what 2 carries
 * an error string in obj.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class CheckReportDetailHandler extends Handler
{
    final CheckReportDetailActivity activity;

    CheckReportDetailHandler( CheckReportDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        String strMessage = null;
        switch ( msg.what )
        {
        case 1:
            strMessage = activity.getResources().getString(
                    R.string.oper_ok_save );
            activity.showToast( strMessage );
            // Only success closes the screen with a result; an error just shows a toast and keeps
            // the screen open.
            activity.finishWithResult();
            break;
        case 2:
            strMessage = (String) msg.obj;
            activity.showToast( strMessage );
            break;
        }
    };
}
