/*
 * On click, hands off to the detail activity's saveReport, which does all the work of saving the
 * check report.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class CheckReportSaveClickListener implements View.OnClickListener
{
    final CheckReportDetailActivity activity;

    CheckReportSaveClickListener( CheckReportDetailActivity activity )
    {

        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.saveReport();
    }
}
