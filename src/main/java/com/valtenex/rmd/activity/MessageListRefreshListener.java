/*
 * Wires the pull-to-refresh gestures of the message list. Pulling down stamps the header with the
 * current date and time and reloads from the start; pulling up loads the next page.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MessageListActivity activity;
	
	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // Do work to refresh the list here.
        activity.loadMessages(true);
    }

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// MessageListLoadCallback sets isLoading true while fewer messages than the total are
		// loaded, so at the end of the list a pull-up does nothing.
		if (activity.isLoading) {
			activity.loadMessages(false);
		}
	}
   
}
