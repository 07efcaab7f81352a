/*
 * Caches the child views of one care list row so CareListAdapter.getView can refill a recycled row
 * without looking them up again. It also keeps the adapter that created it.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CareListViewHolder {
	
    final CareListAdapter adapter;
    /** 列表项布局 */
    View itemLayout;
    /** 标题 */
    TextView titleView;
    /** 发布日期 */
    TextView dateView;
    /** 阅读状态图标 */
    ImageView statusIcon;
    /** 主治医师名称 */
    TextView doctorView;
    /** 来源类型 */
    TextView sourceView;

    CareListViewHolder(CareListAdapter adapter_) {
        this.adapter = adapter_;
    }
}
