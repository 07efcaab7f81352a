/*
 * Pull-to-refresh listener for the doctor list in GoodsInfoActivity. Pulling down updates the
 * header's last-updated label and requests the first 20 doctors for the current user with a
 * replacing GoodsInfoLoadCallback. Pulling up requests the next 20 with an appending callback, and
 * only while isLoaded is set.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

/**
 * 处理下列表刷新和加载事件
 */
class GoodsInfoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final GoodsInfoActivity activity;

    GoodsInfoRefreshListener(GoodsInfoActivity act) {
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

        // The third argument is an empty string in both requests, and "0" takes the place of the
        // last doctor's id.
        activity.goodsRequest.sendMessageList(new GoodsInfoLoadCallback(activity,true),
                String.valueOf(AppStatus.getUserId()), "", "0", String
                        .valueOf(20));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (activity.isLoaded) {
            // The id of the last held doctor marks where the next page starts.
            activity.goodsRequest
                    .sendMessageList(new GoodsInfoLoadCallback(activity,
                            false), String.valueOf(AppStatus.getUserId()),
                            "",String.valueOf(((DoctorInfo) activity.goodsList
                                    .get(activity.goodsList
                                            .size() - 1)).id), String
                                    .valueOf(20));
        }
    }

}
