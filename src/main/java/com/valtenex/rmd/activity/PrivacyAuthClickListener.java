/*
 * Reads the row position from the clicked button's tag, records that doctor as the activity's
 * current privacy entry, and opens the privacy dialog.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.DoctorInfo;

class PrivacyAuthClickListener implements View.OnClickListener {
	final PrivacyAuthAdapter adapter;
	PrivacyAuthClickListener(PrivacyAuthAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		adapter.activity.privacySettingInfo = (DoctorInfo) adapter.items.get(position);
		adapter.activity.showPrivacyDialog();
	}
}
