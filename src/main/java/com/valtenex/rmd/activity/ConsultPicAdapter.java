/*
 * Builds the pages of the consult picture strip, one per path from the BasePagerAdapter items. An
 * empty or null path renders the add-photo button with the delete mark hidden. Any other path
 * shows its bitmap with the delete mark visible.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.BitmapHolder;
import com.valtenex.rmd.widget.BasePagerAdapter;

class ConsultPicAdapter extends BasePagerAdapter {

	final ConsultListActivity activity;

	public ConsultPicAdapter(ConsultListActivity activity) {
		super();
		this.activity = activity;
		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {}

	@SuppressLint("InflateParams")
	@Override
	public View createView(LayoutInflater inflater, int position) {
		View item = inflater.inflate(R.layout.item_consultpic, null);

		ImageView imgView = (ImageView) item.findViewById(R.id.img_pic);
		ImageView delView = (ImageView) item.findViewById(R.id.img_delete);

		String path = (String) getItem(position);
		if (TextUtils.isEmpty(path)) {
			imgView.setImageResource(R.drawable.btn_con_addphoto);
			delView.setVisibility(View.INVISIBLE);
		} else {
			BitmapHolder bitmapHolder = null;
			// Bitmaps are cached in the activity's picCache keyed by path, so each file's holder
			// is built once at picWidth by picHeight and reused whenever pages are rebuilt.
			if (activity.picCache.containsKey(path)) {
				bitmapHolder = (BitmapHolder) activity.picCache.get(path);
			} else {
				bitmapHolder = new BitmapHolder(path, activity.picWidth, activity.picHeight);
				activity.picCache.put(path, bitmapHolder);
			}

			imgView.setImageBitmap(bitmapHolder.bitmap);
			delView.setVisibility(View.VISIBLE);
		}

		return item;
	}
}
