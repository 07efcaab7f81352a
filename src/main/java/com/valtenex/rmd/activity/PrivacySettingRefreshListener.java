/*
 * Drives paging of the doctor list on the privacy settings screen. Pulling down stamps the header
 * with the current time and requests the list from cursor "0". Pulling up, while loadingMore is
 * set, requests the entries after the last listed doctor. Both requests ask privacyDoctorRequest
 * for 20 entries for the signed-in user.
 */
package com.valtenex.rmd.activity;

import android.text.format.DateUtils;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

class PrivacySettingRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final PrivacySettingActivity activity;
	
	PrivacySettingRefreshListener(PrivacySettingActivity privacysettingactivity)
	{
	    super();
	    activity = privacysettingactivity;
	}

    // Pull up: load the page after the last listed doctor
    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullrefreshview)
    {
        // Pull-up sends a request only while loadingMore is set. doctorList must then be
        // non-empty, since its last element supplies the cursor and get(-1) would throw.
        if (activity.loadingMore)
        {
            // Arguments are the user id, an empty string, the last doctor's id as cursor and page
            // size 20, all as strings; the callback is built with false here and true on
            // pull-down.
            activity.privacyDoctorRequest.sendMessageList(new PrivacyListCallback(activity, false), (new StringBuilder()).append(AppStatus.getUserId()).toString(), "", (new StringBuilder()).append(((DoctorInfo)activity.doctorList.get(activity.doctorList.size() - 1)).id).toString(), (new StringBuilder()).append(20).toString());
        }
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullrefreshview)
    {
        // The label is the current time, formatted by DateUtils with the given flag set.
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), 524305);
        pullrefreshview.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        // Pull-down passes "0" where pull-up passes the last doctor's id.
        activity.privacyDoctorRequest.sendMessageList(new PrivacyListCallback(activity, true), (new StringBuilder()).append(AppStatus.getUserId()).toString(), "", "0", (new StringBuilder()).append(20).toString());
    }
}
