/*
 * Maps pull gestures on the knowledge grid to loads. A pull-down writes the current date and time
 * into the last-updated label and calls loadData. A pull-up calls loadMore only when the
 * activity's loaded flag is true; KnowledgeListLoadCallback sets that flag while more cards
 * remain.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 知识卡列表下拉刷新处理
 * @clsName KnowledgeListRefreshListener
 *
 */
class KnowledgeListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final UserKnowledgeListActivity activity;

    KnowledgeListRefreshListener(UserKnowledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 更新最后更新的时间标签
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // 刷新数据
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 加载更多
        if (activity.loaded)
        {
        	activity.loadMore();
        }
    }

}
