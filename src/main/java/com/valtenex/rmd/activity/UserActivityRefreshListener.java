/*
 * Handles pull gestures on the activity list: a pull-down stamps the current time as the
 * last-updated label and reloads the data, while a pull-up does nothing.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class UserActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
    final UserActivityListActivity activity;
    
    UserActivityRefreshListener(UserActivityListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // The label holds the date and time in abbreviated form, formatted with the activity's
        // context.
        String label = DateUtils.formatDateTime(this.activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // Passing true asks loadData for a full reload instead of another page.
        this.activity.loadData(true);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        
    }
    
}
