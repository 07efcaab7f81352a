/*
 * Adds each picked picture path to the activity's answer pictures, then refreshes the picture list
 * once at the end.
 */
package com.valtenex.rmd.activity;

import java.util.ArrayList;

import com.valtenex.rmd.dialog.ListCallback;

class LnListCallback implements ListCallback {
	final AssLnActivity activity;

	LnListCallback(AssLnActivity assLnActivity) {
		this.activity = assLnActivity;
	}

	@Override
	public void onResult(ArrayList pics) {
		for (Object obj : pics) 
		{
			String pic = (String)obj;
			this.activity.addAnswerPic(pic);
		}
		
		this.activity.refreshPicList();
	}
}
