/*
 * Updates the care and message count badges on the main screen from a remind-count response.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.RemindCountApi;

class MainBadgeCallback extends RequestCallback<RemindCountApi> {
	final MainActivity activity;

    MainBadgeCallback(MainActivity a) {
		this.activity = a;
	}

    /**
     * Failure is ignored, so both badges keep the values they last showed.
     */
    @Override
    public void onFailure(ErrorEvent error) {
    }

	@Override
	public void onSuccess(RemindCountApi response) {
		// Counts above 99 are shown as 99, so 150 reads "99". Zero or a negative count hides the
		// badge and its number and resets the text to "0". Message counts below follow the same
		// rule.
		if (response.careCount > 0) {
			activity.careCountBadge.setVisibility(View.VISIBLE);
			activity.careCountText.setText(String.valueOf(response.careCount > 99 ? 99 : response.careCount));
			activity.careCountText.setVisibility(View.VISIBLE);
		} else {
			activity.careCountBadge.setVisibility(View.INVISIBLE);
			activity.careCountText.setText("0");
			activity.careCountText.setVisibility(View.INVISIBLE);
		}

		
		if (response.messageCount > 0) {
			activity.messageCountBadge.setVisibility(View.VISIBLE);
			activity.messageCountText.setText(String.valueOf(response.messageCount > 99 ? 99 : response.messageCount));
			activity.messageCountText.setVisibility(View.VISIBLE);
		} else {
			activity.messageCountBadge.setVisibility(View.INVISIBLE);
			activity.messageCountText.setText("0");
			activity.messageCountText.setVisibility(View.INVISIBLE);
		}
	}
}
