/*
 * Handles the disease list request for AssessSwitchActivity, recording in activity.loaded whether
 * it succeeded.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DiseaseResourceResponse;

class AssessSwitchCallback extends net.http.request.callback.RequestCallback<DiseaseResourceResponse>
{
    final AssessSwitchActivity activity;

    AssessSwitchCallback( AssessSwitchActivity activity )
    {
        this.activity = activity;
    }

    /**
     * 请求失败时调用
     */
    @Override
    public void onFailure( base.lib.core.error.ErrorEvent event )
    {
        // On failure, the empty-list text shows the request error string and the refresh button
        // becomes visible.
        activity.loaded = false;
        activity.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
        activity.refreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * 请求成功时调用
     */
    @Override
    public void onSuccess(
            final DiseaseResourceResponse response )
    {
        activity.loaded = true;
        
        activity.reports = response.getDiseases();
        // The received reports are always stored, but the list is rebuilt only when showAllMode is
        // 0.
        if ( activity.showAllMode == 0 )
        {
            activity.refreshList();
        }
    }
}
