/*
 * Confirms a submitted application by showing the chosen doctor's head image and offering two ways
 * out. The Doctor and the apply type come from the launching Intent or, after recreation, from the
 * state written by onSaveInstanceState. setupImageLoader must run before the image is loaded. The
 * same ImageFetcher is then paused and resumed with the activity and has its cache closed in
 * onDestroy. Every exit, including the back key, starts another activity with
 * FLAG_ACTIVITY_CLEAR_TOP instead of just finishing.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Doctor;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

public class ApplyCompletedActivity extends BaseActivity implements OnClickListener {

	/** 左侧按钮 */
	private Button quitButton = null;
	/** 右侧按钮 */
	private Button rightButton = null;

	private ImageFetcher imageLoader = null;
	/** 新申请类型(远程会诊-1001) */
	private int applyType;
	/** 专家头像 */
	private ImageView headImage;
	/** 专家信息 */
	private Doctor doctorInfo;

	/* 图片缓存 */
	private void setupImageLoader() {
		// 设置图片缓存
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decoding fills outWidth without allocating a bitmap, and
		// that width becomes the fetcher's thumbnail size below.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;

		int imageThumbSize = options.outWidth;

		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
		// Caps the memory cache at the 0.25 fraction passed here, as ImageCacheParams computes it
		// from this context.
		cacheParams.setMemCacheSizePercent(this, 0.25f);
		imageLoader = new ImageFetcher(this, imageThumbSize);
		imageLoader.addImageCache(cacheParams);
		imageLoader.setLoadingImage(R.drawable.icon_drhead_default_big);
		imageLoader.setImageFadeIn(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_right_bottom:
				Intent switchintent = new Intent(this, ConsultSwitchActivity.class);
				// 此行代码可以将之前在同一stack上的activity都干掉
				switchintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(switchintent);
				break;
			case R.id.btn_quit_bottom:
				Intent expintent = new Intent();
				// 远程会诊
				if (applyType == 1001) {
					expintent.setClass(this, ExpertsActivity.class);
				} else {
					expintent.setClass(this, ConsultSwitchActivity.class);
				}
				// 此行代码可以将之前在同一stack上的activity都干掉
				expintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(expintent);
				break;
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applycompleted);

		quitButton = (Button) this.findViewById(R.id.btn_quit_bottom);
		quitButton.setVisibility(View.VISIBLE);
		quitButton.setOnClickListener(this);

		rightButton = (Button) this.findViewById(R.id.btn_right_bottom);
		rightButton.setText(R.string.applycompleted_button_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		setupImageLoader();
		headImage = (ImageView) this.findViewById(R.id.img_dr_headpath);

		// A null bundle means a fresh launch, so values come from the Intent; otherwise they come
		// from the keys onSaveInstanceState wrote, which must match these.
		if (savedInstanceState == null) {
			applyType = getIntent().getIntExtra("experts_apply", 1001);
			doctorInfo = (Doctor) getIntent().getSerializableExtra("doctor_server_info");
		} else {
			// activity被回收时，恢复保存的状态
			applyType = savedInstanceState.getInt("experts_apply");
			doctorInfo = (Doctor) savedInstanceState.getSerializable("doctor_server_info");
		}

		// Loads only for a non-empty head path, and loadImage relies on setupImageLoader having
		// already run above.
		if (!TextUtils.isEmpty(doctorInfo.headpath)) {
			imageLoader.loadImage(doctorInfo.headpath, headImage);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the cache added in setupImageLoader; imageLoader is set here because onCreate
		// always builds it.
		imageLoader.closeCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not simply finish: it reopens DoctorServerListActivity, and CLEAR_TOP finishes
		// every activity above an existing instance of it in the task. Returning true stops the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent docintent = new Intent(this, DoctorServerListActivity.class);
			// 此行代码可以将之前在同一stack上的activity都干掉
			docintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(docintent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Paired with onResume so that loader work is paused only while the activity is paused.
		imageLoader.setPauseWork(true);
	}

	@Override
	protected void onResume() {

		super.onResume();
		imageLoader.setPauseWork(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("experts_apply", applyType);
		// doctorInfo is written only when non-null, so on restore getSerializable returns null for
		// the missing key.
		if (doctorInfo != null)
			outState.putSerializable("doctor_server_info", doctorInfo);

	}

}
