/*
 * Serves the owning activity's prebuilt page views to a ViewPager by position, using each view as
 * its own page key. After every pager update, once the current step is the last page and its body
 * container has a non-zero size, it computes a scale one time and lays out the body, left hand and
 * right hand on that page.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.valtenex.rmd.FullButtonLayout;
import com.valtenex.rmd.R;

class Das28PagerAdapter extends android.support.v4.view.PagerAdapter {
    final EvaDas28HaqReportActivity activity;

    Das28PagerAdapter(EvaDas28HaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so comparing identity is enough to pair
        // keys with views.
        return view == obj;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(View view, int position, Object arg2) {
        ((ViewPager) view).removeView(activity.pages.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
        // pendingFlag limits this layout to one run. It is set only after the size check passes,
        // so updates that arrive before the body is measured leave it false and are retried on the
        // next update.
        if (activity.step == activity.pages.size() - 1 && !activity.pendingFlag) {
            FrameLayout body = (FrameLayout) arg0.findViewById(R.id.container_body);
            //获取容器的大小
            float width = body.getWidth();
            float height = body.getHeight();
            //设置缩放比例
            if (width > 0 && height > 0) {
                activity.pendingFlag = true;
                // The smaller of the two ratios is used so the figure fits in both directions. For
                // example, a 540x800 body on a 1080x1920 screen gives 0.5 and about 0.417, so
                // scale becomes 0.417.
                float widthScale = width / FullButtonLayout.screenSize[0];
                float heightScale = height / FullButtonLayout.screenSize[1];
                if (heightScale > widthScale) {
                    activity.scale = widthScale;
                } else {
                    activity.scale = heightScale;
                }

                activity.layoutBody(activity.pages.get(activity.step));
                activity.layoutLefthand(activity.pages.get(activity.step));
                activity.layoutRighthand(activity.pages.get(activity.step));

            }
        }
    }

}
