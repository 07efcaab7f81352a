/*
 * Opens a tapped picture from the report's pictureList in a FullPicDialog, creating that dialog on
 * first use and keeping it in the activity's pendingRequest for later taps.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.widget.OnBlockItemClickListener;

class EvaLnItemClickListener implements OnBlockItemClickListener{
	
	final EvaLnReportActivity activity;
	
	EvaLnItemClickListener(EvaLnReportActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Taps do nothing while the report has no pictures.
		if (activity.report.pictureList != null && activity.report.pictureList.size() > 0) {
			if (activity.pendingRequest == null) {
				activity.pendingRequest = new FullPicDialog(activity);
			}
			FileInfo info = (FileInfo) activity.report.pictureList.get(position);
			// A usable local fileName (not empty and not the text "null") is loaded with mode 1;
			// otherwise fileUrl is passed with mode 2.
			if (info != null && !TextUtils.isEmpty(info.fileName) && info.fileName.length()>0 && !info.fileName.equals("null")) {
				activity.pendingRequest.loadImage(info.fileName, 1);
			} else {
				activity.pendingRequest.loadImage(info.fileUrl, 2);
			}
		}
	}
}
