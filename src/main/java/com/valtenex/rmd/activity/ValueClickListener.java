/*
 * Opens the option dialog when a picker-mode value label (modes 2 to 6) is tapped, and does
 * nothing for other modes. It creates a single StringListDialog on the activity the first time it
 * is needed and reuses it afterwards, reconfiguring the tag, title and listener on every tap.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.dialog.StringListDialog;
import com.valtenex.rmd.model.IndicatorItem;
import com.valtenex.rmd.util.AppUtils;

class ValueClickListener implements View.OnClickListener {
	final CheckReportAdapter adapter;

	ValueClickListener(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int tag = ((Integer) v.getTag()).intValue();

		int x = tag / 10000;
		int y = tag % 10000;

		IndicatorItem item = adapter.activity.selectedCategories.get(x).items
				.get(y);
		if ((item.mode == 2) || (item.mode == 3) || (item.mode == 4)
				|| (item.mode == 5) || (item.mode == 6)) {
			// The dialog lives on the activity, so OptionPickListener can read selectedIndex from
			// the same instance.
			if (adapter.activity.supportTask == null) {
				adapter.activity.supportTask = new StringListDialog(
						adapter.activity);
			}

			adapter.activity.supportTask.setSubmitTag(tag);
			adapter.activity.supportTask.setTitle(item.itemName);
			adapter.activity.supportTask.setSelectListener(new OptionPickListener(this));
			// Converts the stored 1-based value to the dialog's 0-based preselection; for example,
			// "2" becomes 1, and empty or non-integer text gives -1.
			int sel = -1;
			if ((!TextUtils.isEmpty(item.value))
					&& (AppUtils.isInteger(item.value))) {
				sel = Integer.valueOf(item.value).intValue() - 1;
			}
			if (item.mode == 2) {
				adapter.activity.supportTask.showItems(sel,
						IndicatorItem.binaryChoices());
			} else if (item.mode == 3) {
				adapter.activity.supportTask.showItems(sel,
						IndicatorItem.positiveLevelChoices());
			} else if (item.mode == 4) {
				adapter.activity.supportTask.showItems(sel,
						IndicatorItem.oxygenChoices());
			} else if (item.mode == 5) {
				adapter.activity.supportTask.showItems(sel,
						IndicatorItem.normalChoices());
			} else {
				// Mode 6 reaches this branch, since the outer check admits only modes 2 to 6.
				adapter.activity.supportTask.showItems(sel,
						IndicatorItem.resultChoices());
			}
		}
	}
}
