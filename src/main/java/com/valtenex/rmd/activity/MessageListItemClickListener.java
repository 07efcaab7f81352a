/*
 * Turns a tap in the pull-to-refresh message list into the activity's selectedMessage. It then
 * either opens the detail at once or asks the server for it first, depending on readStatus.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListActivity activity;
	
	MessageListItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView clickAdapter, View clickView,
			int position, long id) {
		// 解析到具体的数据项
		position = position - ((ListView)activity.listView.getRefreshableView()).getHeaderViewsCount();
		activity.selectedMessage = activity.messages.get(position);		
		if (activity.selectedMessage.readStatus == 2) {// 该消息已阅读，直接弹窗
			activity.openDetail();
		}
		else {// 未阅读的消息，则需要向服务器发请求
			activity.requestMessages(activity.selectedMessage.id);
		}
	}
}
