/*
 * Supplies the pages in activity.pageViews to a ViewPager and, while step is 1, uses the first
 * pager update that finds a measured body container to size the count texts and set up the joints.
 * activity.submitting is the run-once flag for that work.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtenex.rmd.FullButtonLayout;
import com.valtenex.rmd.R;

class BodyPagerAdapter extends android.support.v4.view.PagerAdapter
{

    final DiaAcrActivity activity;

    BodyPagerAdapter(DiaAcrActivity diaacractivity)
    {
        super();
        activity = diaacractivity;
    }

    /**
     * Adds the view at i and returns that same view. isViewFromObject matches by identity, so the
     * key and the view must be one object.
     */
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)activity.pageViews.get(i));
        return activity.pageViews.get(i);
    }

    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)activity.pageViews.get(i));
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public int getCount()
    {
        return activity.pageViews.size();
    }

    /**
     * Runs after every pager update; view is the pager itself, so container_body is searched among
     * its attached pages.
     */
    public void finishUpdate(View view)
    {
        // Once the body container has a size, scale the count texts and set up the joints a single time
        if(activity.step == 1 && activity.submitting == false)
        {
            FrameLayout framelayout = (FrameLayout)view.findViewById(R.id.container_body);
            float f = framelayout.getWidth();
            float f1 = framelayout.getHeight();
            // Height stays 0 until layout has run, so earlier calls do nothing and a later update
            // tries again.
            if(f1 > 0.0F)
            {
                DiaAcrActivity diaacractivity = activity;
                activity.submitting = true;
                float f2 = f / FullButtonLayout.screenSize[0];
                float f3 = f1 / FullButtonLayout.screenSize[1];
                // The smaller ratio keeps both dimensions within bounds: a 1080 by 1500 container
                // against screenSize 720 by 1280 gives 1.5 and about 1.17, so density is 1.17.
                if(f3 > f2)
                    diaacractivity.density = f2;
                else
                    diaacractivity.density = f3;
                // Texts are only ever enlarged: at 1.17 the title becomes about 23.4 and the count
                // about 105.3, and a ratio of 1 or less keeps the laid-out sizes.
                if(activity.density > 1.0F)
                {
                    ((TextView)view.findViewById(R.id.txt_count_title)).setTextSize(20F * activity.density);
                    ((TextView)view.findViewById(R.id.txt_count)).setTextSize(90F * activity.density);
                }
                // Every joint setup works on page 1, so pageViews must hold at least two pages.
                activity.initBodyJoint((View)activity.pageViews.get(1));
                activity.initLeftHandJoint((View)activity.pageViews.get(1));
                activity.initRightHandJoint((View)activity.pageViews.get(1));
                activity.initLeftFootJoint((View)activity.pageViews.get(1));
                activity.initRightFootJoint((View)activity.pageViews.get(1));
            }
        }
    }
}
