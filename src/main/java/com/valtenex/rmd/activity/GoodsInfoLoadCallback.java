/*
 * Handles one page of doctor results for GoodsInfoActivity. A refresh replaces goodsList and a
 * load-more appends to it. Comparing the held total with the server's count decides whether
 * pull-up stays enabled. On failure it shows the empty-state layout with a request error and hides
 * goodsGrid.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DoctorListApi;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsInfoLoadCallback extends RequestCallback {

    final GoodsInfoActivity activity;

    /**
     * Set from the isRefresh argument. When true, the held doctors are cleared before the new page
     * is added.
     */
    private boolean replaceExisting = false;

    public GoodsInfoLoadCallback(GoodsInfoActivity act, boolean isRefresh) {
        this.activity = act;
        replaceExisting = isRefresh;
    }

    @Override
    public void onFailure(ErrorEvent ev) {
        activity.dismissProgress();
        activity.goodsGrid.onRefreshComplete();
        activity.showError(ev);
        activity.noListLayout.setVisibility(View.VISIBLE);

        activity.noListText.setText(activity.getResources().getString(
                R.string.oper_error_request));
        activity.goodsGrid.setVisibility(View.INVISIBLE);
    }

    public void onPageLoaded(DoctorListApi result) {
        activity.dismissProgress();
        activity.goodsGrid.onRefreshComplete();

        if (replaceExisting) {
            activity.goodsList.clear();
        }
        activity.goodsList.addAll(result.getDoctorList());

        // For example, 20 held of 30 total keeps isLoaded true with mode BOTH, while 30 of 30
        // leaves only pull-down refresh.
        if (activity.goodsList.size() < result.count) {
            activity.isLoaded = true;
            activity.goodsGrid.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            activity.isLoaded = false;
            activity.goodsGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        activity.refreshView();
    }

    @Override
    public void onSuccess(Object result) {
        onPageLoaded((DoctorListApi) result);
    }
}
