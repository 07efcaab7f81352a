/*
 * Flips a HAQ advice card to its detail face. It finds the card on the page one past the clicked
 * view's Integer tag and asks animateFlip to turn it from 0 to 90 degrees.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class HaqExpandClickListener implements View.OnClickListener {

    final EvaHaqReportActivity activity;

    HaqExpandClickListener(EvaHaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        View view = activity.pages.get(position + 1);
        ViewGroup detail = (ViewGroup) view.findViewById(R.id.container_advice_info);
        View center = view.findViewById(R.id.container_pic);
        View back = view.findViewById(R.id.container_detail);
        // Unlike collapse, the position passed is the page index, so tag 0 passes 1.
        activity.animateFlip(detail, center, back, position + 1, 0.0f, 90.0f);

    }

}
