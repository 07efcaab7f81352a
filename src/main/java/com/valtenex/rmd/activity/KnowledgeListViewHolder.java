/*
 * Holds the child views of one knowledge list row, looked up once by KnowledgeListAdapter and
 * reused whenever that row is recycled. It also keeps the adapter that made it.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class KnowledgeListViewHolder {
	
    final KnowledgeListAdapter adapter;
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

    KnowledgeListViewHolder(KnowledgeListAdapter adapter_) {
        this.adapter = adapter_;
    }
}
