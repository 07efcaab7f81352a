/*
 * Flips a HAQ advice card back to its picture face. The clicked view's tag gives an index, the
 * page after it holds the card, and animateFlip is asked to turn it from 360 to 270 degrees with
 * position -1.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class HaqCollapseClickListener implements View.OnClickListener {

    final EvaHaqReportActivity activity;

    HaqCollapseClickListener(EvaHaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. The page used is tag plus one, so tag 0 targets page 1.
        Integer position = (Integer) v.getTag();
        View view = activity.pages.get(position + 1);
        ViewGroup detail = (ViewGroup) view.findViewById(R.id.container_advice_info);
        View center = view.findViewById(R.id.container_pic);
        View back = view.findViewById(R.id.container_detail);
        activity.animateFlip(detail, center, back, -1, 360.0f, 270.0f);
    }

}
