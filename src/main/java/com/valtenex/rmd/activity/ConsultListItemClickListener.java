/*
 * Handles taps on the consult picture strip. An empty slot opens the photo picker, a filled slot
 * removes that picture, and the strip is redrawn either way.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.widget.OnBlockItemClickListener;

/**
 * 咨询列表页面图片列表的条目点击监听
 */
class ConsultListItemClickListener implements OnBlockItemClickListener {

	final ConsultListActivity activity;

	ConsultListItemClickListener(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(View parent, int position) {
		int size = activity.tempInfo.picPaths.size();
		if (TextUtils.isEmpty((String) activity.tempInfo.picPaths.get(position))) { // 添加图片
			if (activity.photoPicker == null) {
				activity.photoPicker = new PhotoSelectDialog(activity);
			}
			// The picker limit is 5 minus the list size, and the size includes the empty slot; for
			// example, two photos plus the slot give size 3, so 2 more may be chosen.
			activity.photoPicker.show(4 - size + 1);
		} else { // 删除图片
			activity.removeHistory(position);
		}
		activity.refreshPics();
	}
}
