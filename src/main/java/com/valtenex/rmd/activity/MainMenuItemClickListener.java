/*
 * Opens the screen that matches a menu item's type code, then dismisses the activity's
 * surveySubmitter dialog if it exists. Types 7 to 12 each start one activity. Any other type opens
 * nothing but still dismisses the dialog.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;

import com.valtenex.rmd.model.MenuItem;

class MainMenuItemClickListener implements View.OnClickListener {
	private final MenuItem menuItem;
	final MainActivity activity;

	MainMenuItemClickListener(MainActivity mainActivity, MenuItem menuItem) {
		this.activity = mainActivity;
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {

		// Example: type 10 opens CheckReportListActivity with "into_check_flag" set to 1, while
		// type 5 falls to default and starts nothing.
		switch (menuItem.type) {
		case 7: {
			Intent intent = new Intent(activity, AssDas28HaqAboutActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 8: {
			Intent intent = new Intent(activity, AssAsdasAboutActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 9: {
			Intent intent = new Intent(activity, AssNsActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 10: {
			Intent intent = new Intent(activity, CheckReportListActivity.class);
			intent.putExtra("into_check_flag", 1);
			activity.startActivity(intent);
		}
			break;
		case 11: {
			Intent intent = new Intent(activity, MedicineListActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 12: {
			Intent intent = new Intent(activity, PersonalInfoActivity.class);
			activity.startActivity(intent);
		}
			break;
		default:
		}

		// This runs after every branch, so the dialog closes whether or not a screen was opened.
		if (activity.surveySubmitter != null) {
			activity.surveySubmitter.dismiss();
		}
	}
}
