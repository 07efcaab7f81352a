package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

/**
 * Flips open the advice container of the page after the one named by the clicked view's integer
 * tag, passing its picture and detail views to the activity.
 */
class EvaDas28HaqExpandClickListener implements View.OnClickListener{

	final EvaDas28HaqReportActivity activity;
	
	EvaDas28HaqExpandClickListener(EvaDas28HaqReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be an Integer. For example, tag 2 reads pages[3].
		int cal = (Integer) v.getTag() + 1;
		View currentView = (View) activity.pages.get(cal);
		ViewGroup container = (ViewGroup) currentView.findViewById(R.id.container_advice_info);
		View pic = (View) currentView.findViewById(R.id.container_pic);
		View detail = (View) currentView.findViewById(R.id.container_detail);
		
		// Unlike the collapse listener, this passes the computed page index as the position and
		// flips from 0 to 90 degrees.
		activity.animateFlip(container, pic, detail, cal, 0.0F, 90.0F);
	}

}
