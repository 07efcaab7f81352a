/*
 * Pages a ViewPager through the activity's prebuilt views, keyed by the views themselves.
 * finishUpdate also serves as a one-time hook for the page at index 2. Once that page's body area
 * has been measured, it derives density from the body size against the screen size, enlarges the
 * count texts when density exceeds 1, and initialises the body, hand and foot joints.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtenex.rmd.FullButtonLayout;
import com.valtenex.rmd.R;

class EularPagerAdapter extends android.support.v4.view.PagerAdapter {

    EularPagerAdapter(DiaEularActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(activity.pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void finishUpdate(View view) {
        if (activity.step == 2 && !activity.submitting) {
            final FrameLayout bodyLayout = (FrameLayout) view.findViewById(R.id.container_body);
            float measureWidth = bodyLayout.getWidth();
            float measureHeight = bodyLayout.getHeight();

            // finishUpdate can run before the body has been measured. A height of zero means no
            // layout has happened yet, so the work waits for a later call. Setting submitting to
            // true afterwards stops the block from repeating while it stays true.
            if (measureHeight > 0.0f) {

                activity.submitting = true;

                // The smaller of the two ratios becomes density. For example, a 1080x1500 body on
                // a 720x1280 screen gives 1.5 and about 1.17, so density is about 1.17.
                float ratioWidth = measureWidth / FullButtonLayout.screenSize[0];
                float ratioHeight = measureHeight / FullButtonLayout.screenSize[1];
                if (ratioHeight > ratioWidth) {
                    activity.density = ratioWidth;
                } else {
                    activity.density = ratioHeight;
                }

                if (activity.density > 1.0f) {
                    TextView countTitleText = (TextView) view.findViewById(R.id.txt_count_title);
                    countTitleText.setTextSize(20.0f * activity.density);

                    TextView countText = (TextView) view.findViewById(R.id.txt_count);
                    // At a density of about 1.17, the two text sizes become about 23.4 and 105.5.
                    countText.setTextSize(45.0f * 2.00f * activity.density);
                }

                activity.initBodyJoint(activity.pages.get(2));
                activity.initLeftHandJoint(activity.pages.get(2));
                activity.initRightHandJoint(activity.pages.get(2));
                activity.initLeftFootJoint(activity.pages.get(2));
                activity.initRightFootJoint(activity.pages.get(2));
            }
        }
    }

    private final DiaEularActivity activity;
}
