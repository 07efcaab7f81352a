/*
 * Receives one page of the order list request and merges it into the activity's orderList. It then
 * decides from the server's total count whether the list can load more, and redraws. A failure
 * stops the refresh spinner and shows the error view.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valtenex.rmd.response.MyOrderListResponse;

class OrderListCallback extends RequestCallback {
	/**
	 * When true, for example on a pull-to-refresh, the existing orders are cleared before the new
	 * page is added. When false, the page is appended after them.
	 */
	private boolean clearExisting = false;
	final MyOrderListActivity activity;

	public OrderListCallback(MyOrderListActivity ownerActivity, boolean clear) {
		activity = ownerActivity;
		clearExisting = clear;
	}

	public void handleListResult(MyOrderListResponse result) {
		activity.dismissProgress();
		activity.orderListView.onRefreshComplete();

		if (clearExisting) {
			activity.orderList.clear();
		}

		activity.orderList.addAll(result.getOrders());

		// For example, with 20 orders loaded and a count of 45, more remain, so pulling from the
		// end is enabled as well. Once 45 of 45 are loaded, only pull-from-start refresh stays.
		if (activity.orderList.size() < result.count) {
			activity.loadingMore = true;
			activity.orderListView.setMode(Mode.BOTH);
		} else {
			activity.loadingMore = false;
			activity.orderListView.setMode(Mode.PULL_FROM_START);
		}

		activity.refreshOrderView();
	}

	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.dismissProgress();
		activity.orderListView.onRefreshComplete();
		activity.showError(errorEvent);
		activity.showErrorView();
	}

	@Override
	public void onSuccess(Object result) {
		handleListResult((MyOrderListResponse) result);
	}
}
