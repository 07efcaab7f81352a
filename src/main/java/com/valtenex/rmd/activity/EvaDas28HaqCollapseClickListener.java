/*
 * Flips a report page's advice container back, using the page after the one named by the clicked
 * view's integer tag. It runs from 360 to 270 degrees and passes -1 as the position.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class EvaDas28HaqCollapseClickListener implements View.OnClickListener{

	final EvaDas28HaqReportActivity activity;
	
	EvaDas28HaqCollapseClickListener(EvaDas28HaqReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// The tag must be an Integer. pages is indexed one past it, so tag 0 reads pages[1].
		int cal = (Integer) v.getTag() + 1;
		View currentView = (View) activity.pages.get(cal);
		ViewGroup container = (ViewGroup) currentView.findViewById(R.id.container_advice_info);
		View pic = currentView.findViewById(R.id.container_pic);
		View detail = currentView.findViewById(R.id.container_detail);
		activity.animateFlip(container, pic, detail, -1, 360.0F, 270.0F);

	}

}
