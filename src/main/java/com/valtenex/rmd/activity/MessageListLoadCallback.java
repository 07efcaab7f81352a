/*
 * Handles one page of the message list. On success it appends to activity.messages, or replaces
 * them for a refresh, and sets whether pulling up may load more. On failure it ends the refresh
 * animation and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.MessageListApi;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class MessageListLoadCallback extends RequestCallback {
	private boolean refresh = false;
	final MessageListActivity activity;
	
	public MessageListLoadCallback(MessageListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
	    activity.listView.onRefreshComplete();			
	    activity.showError(error);
	    activity.showError();
	}

    public void onMessageListLoaded(MessageListApi response) {
    	activity.dismissProgress();
    	activity.listView.onRefreshComplete();

		if (refresh) {
			activity.messages.clear();
		}
		activity.messages.addAll(response.getMessageList());
		// More data remains while the loaded count is below the server's count. For example, 20
		// loaded of 45 keeps both pull directions on, while 45 of 45 leaves only pull-down.
		if (activity.messages.size() < response.count) {// 本次查询数据少于总记录数，可滚动加载更多的数据
			activity.isLoading = true;
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		else {// 已加载全部数据
			activity.isLoading = false;
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		activity.refreshView();
    }

	@Override
	public void onSuccess(Object response) {
		onMessageListLoaded((MessageListApi)response);
	}
        
}
