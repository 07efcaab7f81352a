/*
 * Opens `TrendAssessActivity` on click, passing `trend_answer_type` 2 in the intent extras.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenTrendAssessListener implements View.OnClickListener {
	final AssHaqActivity activity;

	OpenTrendAssessListener(AssHaqActivity assHaqActivity) {
		this.activity = assHaqActivity;
	}

	public void onClick(View paramView) {
		Intent intent = new Intent(this.activity, TrendAssessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("trend_answer_type", 2);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
