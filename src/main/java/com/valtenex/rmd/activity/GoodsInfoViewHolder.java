/*
 * Caches the six views of one doctor row so recycled rows skip findViewById. The owner field is
 * the adapter that created the holder.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 辅助List优化的ViewHolder
 */
class GoodsInfoViewHolder {
    final GoodsInfoAdapter owner;

    GoodsInfoViewHolder(GoodsInfoAdapter adapter) {
        owner = adapter;
    }

    TextView nameText;
    TextView hospitalText;
    TextView departmentText;
    ImageView headImage;
    ImageView authorizeImage;
    TextView leftCountText;
}
