/*
 * Opens TrendAssessActivity from AssDas28HaqActivity when the bound view is clicked.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转趋势图
 * @clsName HaqTrendAssessClickListener
 *
 */
class HaqTrendAssessClickListener implements View.OnClickListener {
	final AssDas28HaqActivity activity;
	
	HaqTrendAssessClickListener(AssDas28HaqActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		//生成意图
		Intent intent = new Intent(activity, TrendAssessActivity.class);
		//向意图传递数据
		Bundle bundle = new Bundle();
		// The trend screen receives its answer type under the key trend_answer_type, and this
		// listener always passes 2.
		bundle.putInt("trend_answer_type", 2);
		intent.putExtras(bundle);
		//启动页面
		activity.startActivity(intent);
	}

}
