/*
 * Handles the response to a request for the activity list. Both failure and success first dismiss
 * the progress indicator and end the pull-to-refresh state; failure then reports the error, while
 * success merges the returned activities into the activity's list and redraws the screen.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.UserActivityResponse;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

class UserActivityLoadCallback extends RequestCallback
{
    final UserActivityListActivity activity;
    
    /**
     * When true, the response replaces the current list; otherwise it is appended to it.
     */
    private boolean clearOnLoad = false;
    
    public UserActivityLoadCallback(UserActivityListActivity activity, boolean clearOnLoad)
    {
        super();
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
    }
    
    @Override
    public void onFailure(ErrorEvent evt)
    {
        // Progress is dismissed and listView.onRefreshComplete() is called first on both error and success.
        this.activity.dismissProgress();
        this.activity.listView.onRefreshComplete();
        this.activity.showError(evt);
        this.activity.showError();
    }
    
    public void applyResponse(UserActivityResponse response)
    {
        this.activity.dismissProgress();
        this.activity.listView.onRefreshComplete();
        if (this.clearOnLoad)
        {
            this.activity.list.clear();
        }
        this.activity.list.addAll(response.getUserActivities());
        // The mode is reset after each load so only pulling from the start triggers another
        // refresh.
        this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.updateView();
    }
    
    @Override
    public void onSuccess(Object result)
    {
        // The result must be a UserActivityResponse; any other type fails the cast.
        applyResponse((UserActivityResponse) result);
    }
}
