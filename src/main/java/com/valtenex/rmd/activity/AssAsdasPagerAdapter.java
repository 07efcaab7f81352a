/*
 * Supplies the activity's page views to a ViewPager, using each page view as its own key object.
 * After each pager update, while the activity is on step 1 and submitting is not yet set, it reads
 * the seek bar width into containerWidth. Once that width is positive, it sets submitting and
 * calls initMstimeBar with the page at index step.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;

import com.valtenex.rmd.R;

class AssAsdasPagerAdapter extends PagerAdapter {
	final AssAsdasActivity activity;

	AssAsdasPagerAdapter(AssAsdasActivity a) {
		super();
		this.activity = a;
	}

	@Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view as the key, so an identity comparison is enough to
        // match a view to its key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) activity.pages.get(arg1));
        return activity.pages.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) activity.pages.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {
    	if (activity.step != 1) {
    		return;
    	}
    	
    	// submitting is set as soon as setup starts, so initMstimeBar runs at most once while the
    	// flag stays true.
    	if (activity.submitting) {
    		return;
    	}
    	
    	
    	// The search starts from the pager, so it finds the seek bar in whichever attached page
    	// holds it. While the width reads 0, each later finishUpdate call checks again.
    	SeekBar seekBar = (SeekBar) arg0.findViewById(R.id.seekbar_mstime);
    	activity.containerWidth = seekBar.getWidth();
    	if (activity.containerWidth > 0) {
    		// the seek bar has been laid out, so its width can be used now
    		activity.submitting = true;
    		
            activity.initMstimeBar((View) activity.pages.get(activity.step));
    	}
    }
}
