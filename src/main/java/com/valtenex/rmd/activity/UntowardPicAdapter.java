/*
 * Builds one pager page per picture, taking each FileInfo from the base adapter's getItem. A
 * remote fileUrl is loaded through the activity's imageFetcher; otherwise a local fileName is
 * decoded at the activity's imageWidth and imageHeight and kept in the shared bitmapCache under
 * that name. Pages with no item or no usable path are still inflated but left invisible, and every
 * shown page hides its delete icon.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.core.BitmapUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.widget.BasePagerAdapter;

/**
 * Adapter showing the report's pictures
 * 
 */
class UntowardPicAdapter extends BasePagerAdapter {

	EvaLnReportActivity activity;
	
	public UntowardPicAdapter(EvaLnReportActivity activity) {
		super();
		this.activity = activity;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
	}

	@Override
	public View createView(LayoutInflater inflater, int position) {

		View v = inflater.inflate(R.layout.item_untowardeffectpic, null);
		ImageView pic = (ImageView) v.findViewById(R.id.img_pic);
		ImageView delete = (ImageView) v.findViewById(R.id.img_delete);
		
		FileInfo info = (FileInfo) getItem(position);
		if (info == null) {
			// A null item still returns an inflated view, only invisible, so the page slot keeps
			// its place.
			v.setVisibility(View.INVISIBLE);
		} else {
			v.setVisibility(View.VISIBLE);
			// fileUrl wins when both paths are usable; a path is usable when it is not empty and
			// not the text "null".
			if (!TextUtils.isEmpty(info.fileUrl) && info.fileUrl.length()>0 && !info.fileUrl.equals("null")) {
				activity.imageFetcher.loadImage(info.fileUrl, pic);
			} else if(!TextUtils.isEmpty(info.fileName) && info.fileName.length()>0 && !info.fileName.equals("null")){
				Bitmap bitmap = (Bitmap) activity.bitmapCache.get(info.fileName);
				// A cache miss decodes the file and stores the result, so later pages with the
				// same fileName skip decoding.
				if (bitmap == null) {
					bitmap = BitmapUtils.decodeSampled(
							info.fileName, activity.imageWidth, activity.imageHeight);
					activity.bitmapCache.put(info.fileName, bitmap);
				}
				pic.setImageBitmap(bitmap);
			}else{
				v.setVisibility(View.INVISIBLE);
			}
			delete.setVisibility(View.INVISIBLE);
		}
		return v;
	}

}
