/*
 * Routes messages for AssDas28HaqActivity: what 1 shows the results on the last pager page, and
 * what 2 toasts the String carried in obj. Both cases first dismiss the progress indicator.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class AssDas28HaqHandler extends Handler {
	final AssDas28HaqActivity activity;
	
	AssDas28HaqHandler(AssDas28HaqActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
    		case 1:
				activity.dismissProgress();
				activity.showResults();
				
				// 跳转到结果页
				activity.currentStep = activity.pageViews.size() - 1;
				// currentStep is set first so the navigation buttons and the pager both use the
				// last index, pageViews.size() - 1.
				activity.updateNavigationButtons();				
				activity.pagerView.setCurrentItem(activity.currentStep, true);
				break;
    		case 2:
				activity.dismissProgress();
				String msgInfo = (String) msg.obj;
				activity.showToast(msgInfo);
    			break;
			default:
				break;
		}
	}
    
}
