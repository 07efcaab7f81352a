/*
 * Receives the check-norm request result for AssUprActivity. Both outcomes close the progress
 * dialog, and success copies the parsed checkNormList into activity.resultItems.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.CheckNormResourceParser;

class AssUprCallback extends net.http.request.callback.RequestCallback<CheckNormResourceParser>
{
    final AssUprActivity activity;

    AssUprCallback( AssUprActivity activity )
    {
        this.activity = activity;
    }

    /**
     * 请求失败时调用
     */
    @Override
    public void onFailure( base.lib.core.error.ErrorEvent event )
    {
        activity.dismissProgress();
    }

    /**
     * 请求成功时调用
     */
    @Override
    public void onSuccess( final CheckNormResourceParser response )
    {
        activity.dismissProgress();
        // A null response leaves the earlier resultItems in place.
        if ( response != null )
        {
            activity.resultItems = response.checkNormList;
        }
    }

}
