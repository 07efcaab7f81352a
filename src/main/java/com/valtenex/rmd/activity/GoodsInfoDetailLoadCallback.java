/*
 * Handles one page of coupon log results for GoodsInfoDetailActivity. A refresh callback replaces
 * the activity's goodsItems, while a load-more callback appends to them. Comparing the held total
 * with the server's count decides whether pulling up can fetch more. On failure the list is hidden
 * behind the empty-state layout, which shows a request error.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.GoodsListApi;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsInfoDetailLoadCallback extends RequestCallback {

    final GoodsInfoDetailActivity activity;

    /**
     * True for pull-down refreshes, where existing items are cleared before the new page is added.
     */
    private boolean replaceExisting = false;

    public GoodsInfoDetailLoadCallback(GoodsInfoDetailActivity act, boolean isRefresh) {
        this.activity = act;
        replaceExisting = isRefresh;
    }

    @Override
    public void onFailure(ErrorEvent ev) {
        activity.dismissProgress();
        activity.goodsList.onRefreshComplete();
        activity.showError(ev);

        // The header name and count texts are hidden as well, so only the error layout remains in
        // view.
        activity.nameText.setVisibility(View.GONE);
        activity.leftCountText.setVisibility(View.GONE);

        activity.noListLayout.setVisibility(View.VISIBLE);

        activity.noListText.setText(activity.getResources().getString(
                R.string.oper_error_request));
        activity.goodsList.setVisibility(View.INVISIBLE);
    }

    public void onPageLoaded(GoodsListApi result) {
        activity.dismissProgress();
        activity.goodsList.onRefreshComplete();

        if (replaceExisting) {
            activity.goodsItems.clear();
        }
        activity.goodsItems.addAll(result.getGoodsList());

        // More pages remain while fewer items are held than result.count. For example, 20 held of
        // 45 sets isLoaded and allows pulling from both ends, while 45 of 45 allows only
        // pull-down.
        if (activity.goodsItems.size() < result.count) {
            activity.isLoaded = true;
            activity.goodsList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            activity.isLoaded = false;
            activity.goodsList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        activity.refreshView();
    }

    @Override
    public void onSuccess(Object result) {
        onPageLoaded((GoodsListApi) result);
    }
}
