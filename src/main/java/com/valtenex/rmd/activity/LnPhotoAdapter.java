/*
 * Builds the page views of the Ln answer-photo strip from the activity's shared state. A null item
 * is the add-photo slot, which is shown only while editing. Items with an empty `fileName` are
 * hidden. Other items are decoded to `picWidth`×`picHeight` and kept in `bitmapCache` by file
 * name, so each file is decoded once. The delete icon follows `editing`.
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

class LnPhotoAdapter extends BasePagerAdapter {
	final AssLnActivity activity;

	public LnPhotoAdapter(AssLnActivity assLnActivity) {
		this.activity = assLnActivity;
		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {
	}

	@Override
	public View createView(LayoutInflater paramLayoutInflater, int paramInt) {
		View view = paramLayoutInflater.inflate(R.layout.item_untowardeffectpic,
				null);
		ImageView picImageView = (ImageView) view.findViewById(R.id.img_pic);
		ImageView deleteImageView = (ImageView) view
				.findViewById(R.id.img_delete);

		FileInfo file = (FileInfo) getItem(paramInt);

		if (file == null) {
			if (this.activity.editing) {
				view.setVisibility(View.VISIBLE);
				picImageView.setImageResource(R.drawable.btn_manage_addphoto);
				deleteImageView.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}

		} else {
			if (TextUtils.isEmpty(file.fileName)) {
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
				Bitmap bitmap = (Bitmap) this.activity.bitmapCache
						.get(file.fileName);

				// A cache miss decodes the file and stores the bitmap under the same key for later
				// pages.
				if (bitmap == null) {
					bitmap = BitmapUtils.decodeSampled(file.fileName,
							this.activity.picWidth, this.activity.picHeight);
					this.activity.bitmapCache.put(file.fileName, bitmap);
				}
				picImageView.setImageBitmap(bitmap);
				deleteImageView.setVisibility(View.VISIBLE);
			}
			// This overrides the earlier `VISIBLE`, so the delete icon shows only in editing mode.
			// That includes hidden entries with an empty name.
			if (this.activity.editing) {
				deleteImageView.setVisibility(View.VISIBLE);
			} else {
				deleteImageView.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
}
