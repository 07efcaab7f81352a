/*
 * Turns a consult page back from its detail side to its info side when the collapse control is
 * tapped. The tapped view's tag holds an index, and the page is taken at that index plus one in
 * activity.pages, the same offset that ConsultExpandClickListener uses.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class ConsultCollapseClickListener implements View.OnClickListener {
    final ConsultDetailActivity activity;

    ConsultCollapseClickListener(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pos = ((Integer) v.getTag()).intValue();

        View page = (View) activity.pages.get(pos + 1);

        ViewGroup vg1 = (ViewGroup) page.findViewById(R.id.container_advice_info);
        View vg2 = page.findViewById(R.id.container_pic);
        View vg3 = page.findViewById(R.id.container_detail);
        // Position -1 marks the turn back to the front. 360 to 270 reverses the 270 to 360 turn in
        // ConsultFlipRunnable.
        activity.rotateFlip(vg1, vg2, vg3, -1, 360.0F, 270.0F);
    }
}
