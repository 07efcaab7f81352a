/*
 * Builds one page per consult picture for a pager based on BasePagerAdapter. Each page is inflated
 * from item_consultpic with its delete icon hidden, which makes the page view-only. The activity's
 * photoFrameWorker then loads the picture at that index into the page.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.widget.BasePagerAdapter;

class ConsultPicPagerAdapter extends BasePagerAdapter {
    final ConsultDetailActivity activity;

    public ConsultPicPagerAdapter(ConsultDetailActivity activity) {
        super();
        this.activity = activity;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {

    }

    @Override
    public View createView(LayoutInflater inflater, int arg0) {
        View rootView = inflater.inflate(R.layout.item_consultpic, null);
        ImageView iv = (ImageView) rootView.findViewById(R.id.img_pic);
        ImageView rb = (ImageView) rootView.findViewById(R.id.img_delete);
        rb.setVisibility(View.INVISIBLE);

        // getItem comes from BasePagerAdapter, and its result is cast to String, so every item
        // must be a path string.
        String path = (String) getItem(arg0);
        activity.photoFrameWorker.loadImage(path, iv);
        return rootView;
    }
}
