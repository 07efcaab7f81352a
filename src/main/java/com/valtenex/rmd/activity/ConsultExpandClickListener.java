/*
 * Starts turning a consult page from its info side toward its back side. The page is looked up in
 * activity.pages at the tapped view's tag plus one. That same index goes to rotateFlip as the
 * position, whereas the collapse listener passes -1.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtenex.rmd.R;

class ConsultExpandClickListener implements View.OnClickListener {
    final ConsultDetailActivity activity;

    ConsultExpandClickListener(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pos = ((Integer) v.getTag()).intValue();

        View page = (View) activity.pages.get(pos + 1);
        ViewGroup vg1 = (ViewGroup) page.findViewById(R.id.container_advice_info);
        View vg2 = page.findViewById(R.id.container_pic);
        View vg3 = page.findViewById(R.id.container_detail);

        activity.rotateFlip(vg1, vg2, vg3, pos + 1, 0.0F, 90.0F);
    }
}
