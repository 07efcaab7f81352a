/*
 * Loads user activities into the main activity's itemList and shows them in a paged
 * UserActivityDialog. A flag fixed at construction decides whether each result replaces or extends
 * the list. The dialog is created once and reused on later results. Its confirm listener dismisses
 * it, reaching it through this callback's activity.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.UserActivityResponse;
import com.valtenex.rmd.dialog.UserActivityDialog;

class MainListCallback extends RequestCallback<UserActivityResponse> {
    /**
     * When true, itemList is cleared before new items are added. When false, results accumulate,
     * so 10 existing items plus 5 returned give 15.
     */
    private boolean clearBeforeAdd;
	final MainActivity activity;

    public MainListCallback(MainActivity a, boolean clearBeforeAdd) {
		this.clearBeforeAdd = false;
    		this.activity = a;
    		this.clearBeforeAdd = clearBeforeAdd;
	}

	@Override
    public void onFailure(ErrorEvent error) {
        activity.dismissProgress();
        activity.showError(error);
    }

	@Override
	public void onSuccess(UserActivityResponse response) {
		activity.dismissProgress();
		if (clearBeforeAdd) {
			activity.itemList.clear();
		}
		activity.itemList.addAll(response.getUserActivities());
		if (activity.itemList != null && activity.itemList.size() > 0) {
			// Created lazily and kept on the activity, so later results reconfigure the same
			// dialog rather than making another.
			if (activity.healthDataSyncer == null) {
				activity.healthDataSyncer = new UserActivityDialog(activity);
			}
			activity.healthDataSyncer.setActivities(activity.itemList);
			activity.healthDataSyncer.setCanScroll(true);
			activity.healthDataSyncer.setCancelOnTouchOutside(true);
			activity.healthDataSyncer.setKeyHandled(false);
			
			activity.healthDataSyncer.setConfirmListener(new MainListDialogClickListener(this));
			
			// Pages are built last, after every setting and the listener are applied, from the
			// whole accumulated list.
			activity.healthDataSyncer.buildPages();
		}
	}
}
