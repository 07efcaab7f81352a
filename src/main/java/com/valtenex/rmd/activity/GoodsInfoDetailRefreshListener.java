/*
 * Pull-to-refresh listener for the coupon log list. Pulling down stamps the header with the
 * current time and requests the first page for the current user and the activity's doctor. Pulling
 * up requests the next page only while the activity's isLoaded flag is set. Each request gets a
 * new GoodsInfoDetailLoadCallback, created with true to replace the items or false to append.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.model.CouponLog;
import com.valtenex.rmd.util.AppStatus;

/**
 * 处理下列表刷新和加载事件
 */
class GoodsInfoDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final GoodsInfoDetailActivity activity;

    GoodsInfoDetailRefreshListener(GoodsInfoDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.context,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // Passes "0" where a load-more request passes the last log id, and 20 as the page size.
        activity.goodsRequest.sendDoctorMessageList(
                new GoodsInfoDetailLoadCallback(activity,
                        true), String.valueOf(AppStatus.getUserId()),
                String.valueOf(activity.userDoctorInfo.drId), "0", String.valueOf(20));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The logId of the last held item marks where the next page of 20 starts.
        if (activity.isLoaded) {
            activity.goodsRequest
                    .sendDoctorMessageList(new GoodsInfoDetailLoadCallback(activity,
                            false), String.valueOf(AppStatus.getUserId()),
                            String.valueOf(activity.userDoctorInfo.drId),String.valueOf(((CouponLog) activity.goodsItems
                                    .get(activity.goodsItems
                                            .size() - 1)).logId), String
                                    .valueOf(20));
        }
    }
}
