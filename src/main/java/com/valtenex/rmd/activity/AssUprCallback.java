package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.AssUprResponse;

/**
 * Handles the upr request. Both outcomes close the progress dialog.
 */
class AssUprCallback extends b.a.a.a.c_2<AssUprResponse>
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
    public void a( b.a.a.c.b_2 event )
    {
        activity.dismissProgress();
    }

    /**
     * 请求成功时调用
     */
    @Override
    public void a( final AssUprResponse response )
    {
        activity.dismissProgress();
        // A null response leaves the previous resultItems as they were.
        if ( response != null )
        {
            activity.resultItems = response.items;
        }
    }

}
