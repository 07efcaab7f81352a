/*
 * As a Runnable, adds a new check report when showType is 0 and otherwise updates the existing
 * one, both through imageUtil. It then closes the progress dialog and posts the outcome to
 * uiHandler: what 1 on success, or what 2 with an error string for codes -3, -2, -1 and any other
 * value.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

class CheckReportSaveTask implements Runnable
{
    final CheckReportDetailActivity activity;

    CheckReportSaveTask( CheckReportDetailActivity activity )
    {

        this.activity = activity;
    }

    @Override
    public void run()
    {
        String strMessage = null;
        int result;
        if ( activity.showType == 0 )
        {
            result = activity.imageUtil
                    .addReport( activity.checkReport );
        }
        else
        {
            result = activity.imageUtil
                    .updateReport( activity.checkReport );
        }
        // The dialog is closed before any message is sent, whatever the result.
        activity.dismissProgress();
        switch ( result )
        {
        case -3:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_save_syning );
            break;
        case -2:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_moresyndata );
            break;
        case -1:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_save );
            break;
        case 1:
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 1;
            activity.uiHandler.sendMessage( msg );
            // Returning early means success sends what 1 with no obj and skips the shared error
            // message below.
            return;
        default:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_default );
            break;
        }

        // 发送到UI线程显示
        Message msg = activity.uiHandler.obtainMessage();
        msg.obj = strMessage;
        msg.what = 2;
        activity.uiHandler.sendMessage( msg );

    }

}
