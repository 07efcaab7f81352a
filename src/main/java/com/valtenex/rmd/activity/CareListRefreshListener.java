/*
 * Turns pull gestures on the care list into loads. Pulling down stamps the last-updated label with
 * the current date and time and reloads the first page. Pulling up asks for the next page only
 * while the activity's loading flag, set by CareListLoadCallback, says more cares remain.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 用户调查列表下拉刷新处理
 * @clsName CareListRefreshListener
 *
 */
class CareListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UserCareListActivity activity;

    CareListRefreshListener(UserCareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新最后更新的时间标签
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // 刷新数据
        activity.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 加载更多
        if (activity.loading)
        {
        	activity.loadNextPage();
        }
    }

}
