/*
 * Handles taps on the answer-photo strip. In editing mode a tap removes a picture or opens the
 * photo chooser, and the strip is refreshed afterwards. Outside editing mode a tap opens the
 * picture full size in `FullPicDialog`.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.widget.OnBlockItemClickListener;

class LnPhotoClickListener implements OnBlockItemClickListener {
	final AssLnActivity activity;
	
	LnPhotoClickListener(AssLnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (this.activity.editing) {
			// With four or more pictures, every tap removes the picture at that position.
			if (this.activity.answerPics.size() >= 4)
				this.activity.removeAnswerPic(position);
			else if (position >= this.activity.answerPics.size()) {
				if (this.activity.imageChooser == null)
					this.activity.imageChooser = new PhotoSelectDialog(
							this.activity);
				// Offers the free slots, never fewer than 0. Example: one picture and a tap on
				// position 1 opens the chooser allowing 3 more.
				int i = 4 - this.activity.answerPics.size();
				int j = i < 0 ? 0 : i;
				this.activity.imageChooser.show(j);
			} else {
				this.activity.removeAnswerPic(position);
			}
			this.activity.refreshPicList();
		} else {
			// The full-picture dialog is created once and reused for later taps.
			if (this.activity.dataHelper == null)
				this.activity.dataHelper = new FullPicDialog(this.activity);
			
			FileInfo file = (FileInfo) this.activity.answerPics.get(position);
			if ((file != null) && (!TextUtils.isEmpty(file.fileName))
					&& (file.fileName.length() > 0))
				this.activity.dataHelper.loadImage(file.fileName, 1);
		}
	}
}
