/*
 * Runs when an option is picked in the shared dialog. It decodes the row from the tag on v, the
 * same encoding passed through setSubmitTag, and stores the pick as a 1-based index; for example,
 * selectedIndex 0 becomes "1". It then refreshes the list.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.model.IndicatorItem;

class OptionPickListener implements View.OnClickListener {
	final ValueClickListener parent;

	OptionPickListener(ValueClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// A negative index means nothing was picked, so the item is left unchanged.
		if (parent.adapter.activity.supportTask.selectedIndex < 0)
			return;
		int tag = ((Integer) v.getTag()).intValue();

		int x = tag / 10000;
		int y = tag % 10000;

		IndicatorItem item = parent.adapter.activity.selectedCategories
				.get(x).items.get(y);
		item.value = String
				.valueOf(parent.adapter.activity.supportTask.selectedIndex + 1);
		parent.adapter.refreshGroups();
	}
}
