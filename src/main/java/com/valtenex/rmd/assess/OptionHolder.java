/*
 * Caches the name text and background view of one option row.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.TextView;

class OptionHolder {
	final OptionAdapter owner;
	TextView nameText;
	View optionLayout;

	OptionHolder(OptionAdapter adapter) {
		owner = adapter;
	}
}
