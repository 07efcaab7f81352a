/*
 * Drives paging of the hospital list from pull gestures. Pulling down resets to page one with an
 * empty keyword, and pulling up loads the next page while hasMore holds.
 */
package com.valtenex.rmd.dialog;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	final HospitalListActivity owner;
	PullRefreshListener(HospitalListActivity _owner) {
		owner = _owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase view)
	{
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(owner.context,System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		view.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		// Do work to refresh the list here.
		owner.pageIndex=1;
		owner.keyword = "";
		owner.load(true);
		// Raising pageIndex after load(true) makes 2 the page the next pull-up asks for; each
		// pull-up then advances it by one.
		owner.pageIndex++;
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase view)
	{
		if (owner.hasMore)
		{
			owner.load(false);
			owner.pageIndex++;
		}
	}
}
