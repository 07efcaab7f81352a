/*
 * One page of the guide pager that shows the image at its index in GuideActivity.guideImages. On
 * the last page it attaches the click handler that leaves the guide. The index comes from the
 * "num" argument set by newInstance and is saved in instance state, so a recreated fragment shows
 * the same page. The decoded bitmap is recycled when the view is destroyed.
 */
package com.valtenex.rmd.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtenex.rmd.R;

public class GuidePageFragment extends Fragment {

    /**
     * Kept in a field so onDestroyView can recycle it.
     */
    Bitmap image;
    int index;

    /**
     * Create a new instance of GuidePageFragment, providing "num" as an
     * argument.
     */
    public static GuidePageFragment newInstance(int num) {
        GuidePageFragment f = new GuidePageFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);

        return f;
    }

    /**
     * The Fragment's UI is a single guide image; on the last page a click
     * leaves the guide.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_guide, container, false);
        ImageView imgGuide = (ImageView) v.findViewById(R.id.img_guide);
        // Any exception while decoding is printed, and the page is then left without an image.
        try {
            image = BitmapFactory.decodeResource(getResources(),
                    GuideActivity.guideImages[index]);
            imgGuide.setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the last index gets the click handler, so earlier pages have no click handling.
        if (index == GuideActivity.guideImages.length - 1) {
            imgGuide.setOnClickListener(new GuideEnterClickListener(this));
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment reads its argument, while a recreated one reads the value written in
        // onSaveInstanceState. Both use the key "num".
        if (savedInstanceState == null) {
            index = getArguments().getInt("num");
        } else {
            index = savedInstanceState.getInt("num");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num", index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 销毁图片对象
        if (image != null) {
            // Recycling releases the bitmap's pixel memory, and the field is then cleared so later
            // code does not use the recycled bitmap.
            if (!image.isRecycled()) {
                image.recycle();
                image = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
