/*
 * Caches a doctor row's authorize button, head image, hospital and name views so a recycled row
 * skips findViewById.
 */
package com.valtenex.rmd.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PrivacyAuthViewHolder {
	final PrivacyAuthAdapter adapter;
	Button authorizeButton;
	ImageView headView;
	TextView hospitalView;
	TextView nameView;

	PrivacyAuthViewHolder(PrivacyAuthAdapter adapter) {
		this.adapter = adapter;
	}
}
