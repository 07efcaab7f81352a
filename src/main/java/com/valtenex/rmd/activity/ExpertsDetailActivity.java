/*
 * Shows one doctor's profile from a serialized Doctor taken from the launch intent or from saved
 * state, and fills the header image and text views from it. A quit button closes the screen. A
 * right-hand button, wired only for some privacy states, either opens DoctorServerDetailActivity
 * directly or first shows an employ dialog whose buttons are handled by separate listener classes.
 * The image fetcher is built in onCreate, paused and resumed with the activity, and its cache is
 * closed in onDestroy. loadDoctorServerInfo sends a bind request for the current user and this
 * doctor, and ExpertsTrustCallback receives the result.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DoctorBindService;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.util.AppStatus;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

public class ExpertsDetailActivity extends BaseActivity implements View.OnClickListener {

	private Button quitButton = null;
	private Button rightButton = null;

	/**
	 * Set in onCreate from the intent or the restored bundle and dereferenced without a null
	 * check, so both sources must carry a Doctor under "doctor_server_info".
	 */
	Doctor doctorInfo;

	/**
	 * Defaults to 1001 when the intent has no "experts_apply" extra. It is saved across recreation
	 * and forwarded unchanged to the detail screen.
	 */
	private int expertsApply;

	boolean employDialogShown = false;
	PromptDialog confirmDialog = null;
	/**
	 * Built on the first click that needs it and reused by later clicks, so its buttons and
	 * listeners are configured only once.
	 */
	private PromptDialog employDialog = null;

	private ImageFetcher imageLoader = null;
	private ImageView headImage;

	private DoctorBindService doctorServerRequest;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quit_bottom:
			finish();
			break;
		case R.id.btn_right_bottom:
			// Privacy status 4 skips the employ dialog entirely and opens the detail screen.
			if (doctorInfo.privacyStatus == 4) {
				startDoctorServerDetail();
			} else {
				String attentionStatus = doctorInfo.attentionStatus;
				// The constant goes first, so a null attentionStatus is simply unequal and falls
				// to the direct detail path.
				if ("2".equals(attentionStatus)) {
					if (employDialog == null) {
						employDialog = new PromptDialog(this,
								R.layout.dialog_experttrust);
						employDialog.setSubmitButton(getString(R.string.doctor_expert_employ_yes),
								new ExpertsDetailClickListener(
										ExpertsDetailActivity.this));
						employDialog.setCancelButton(getString(R.string.doctor_expert_employ_no),
								new ExpertsRetryClickListener(
										ExpertsDetailActivity.this));
						// Touching outside does not dismiss the dialog, but the back key does.
						employDialog.setCancelableOnTouchOutside(false);
						employDialog.setCancelableOnBack(true);
					}
					employDialog.show();
				} else {
					startDoctorServerDetail();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_expertsdetail);

		// A fresh launch reads the intent. A recreated activity reads the bundle written by
		// onSaveInstanceState under the same keys.
		if (savedInstanceState == null) {
			expertsApply = getIntent().getIntExtra("experts_apply",
					1001);
			doctorInfo = (Doctor) getIntent()
					.getSerializableExtra("doctor_server_info");
		} else {
			expertsApply = savedInstanceState.getInt("experts_apply");
			doctorInfo = (Doctor) savedInstanceState
					.getSerializable("doctor_server_info");
		}

		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setVisibility(View.VISIBLE);
		quitButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		// The button gets text and a listener only for privacy status 1 or 2. INVISIBLE keeps its
		// layout space, so the bottom bar does not shift.
		if (doctorInfo.privacyStatus == 1 || doctorInfo.privacyStatus == 2) {
			rightButton.setText(getString(R.string.expertsdetail_button_right));
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}

		// Must run before the avatar load below and before onResume, which both dereference
		// imageLoader.
		initImageLoader();

		// 头像路径
		headImage = (ImageView) findViewById(R.id.img_dr_headpath);
		// A null or empty path skips the request, so the view keeps whatever image the layout
		// gives it.
		if (!TextUtils.isEmpty(doctorInfo.headpath)) {
			imageLoader.loadImage(doctorInfo.headpath, headImage);
		}

		// 医生姓名
		TextView drName = (TextView) findViewById(R.id.txt_dr_name);
		drName.setText(doctorInfo.name);

		// 医生医院
		TextView drHosptial = (TextView) findViewById(R.id.txt_dr_hospital);
		drHosptial.setText(doctorInfo.hospital);

		// 医生科别
		TextView drDepartment = (TextView) findViewById(R.id.txt_dr_department);
		drDepartment.setText(doctorInfo.department);

		// 医生职称
		TextView drTitle = (TextView) findViewById(R.id.txt_dr_title);
		drTitle.setText(doctorInfo.title);

		// 医生介绍
		TextView drIntro = (TextView) findViewById(R.id.txt_intro);
		drIntro.setText(doctorInfo.intro);

		// 擅长主治
		TextView drGoodat = (TextView) findViewById(R.id.txt_goodat);
		drGoodat.setText(doctorInfo.skill);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		imageLoader.closeCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Back finishes the screen and other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.setExitTasksEarly(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("experts_apply", expertsApply);
		if (doctorInfo != null) {
			outState.putSerializable("doctor_server_info", doctorInfo);
		}
	}

	/**
	 * Decodes only the bounds of the default large avatar, so no bitmap is allocated. Its pixel
	 * width becomes the fetcher's target image size. The memory cache gets 25% of the budget that
	 * setMemCacheSizePercent works from, and the same avatar is shown while a download is pending.
	 */
	private void initImageLoader() {
		// 以默认头像的宽度作为图片大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		int imageWidth = options.outWidth;

		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
		cacheParams.setMemCacheSizePercent(this, 0.25f);

		imageLoader = new ImageFetcher(this, imageWidth);
		imageLoader.addImageCache(cacheParams);

		imageLoader.setLoadingImage(R.drawable.icon_drhead_default_big); // 默认加载图片
		imageLoader.setImageFadeIn(false);
	}

	final void startDoctorServerDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("doctor_server_info", doctorInfo);
		// Maps privacy status to control_mode: 1 gives 1, 2 gives 2, and anything else gives 0.
		// For example, status 4 gives 0.
		bundle.putInt("control_mode", (doctorInfo.privacyStatus == 1) ? 1 : ((doctorInfo.privacyStatus == 2) ? 2 : 0));
		bundle.putInt("experts_apply", this.expertsApply);
		Intent intent = new Intent(ExpertsDetailActivity.this, DoctorServerDetailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Shows the progress message before the network call. The service is created lazily and
	 * reused. User id and doctor id are sent as decimal strings, for example 42 becomes "42".
	 */
	final void loadDoctorServerInfo() {
		this.showProgressMessage(getString(R.string.oper_processing));
		if (doctorServerRequest == null) {
			doctorServerRequest = new DoctorBindService();
		}
		doctorServerRequest.bindDoctor(new ExpertsTrustCallback(ExpertsDetailActivity.this), String.valueOf(AppStatus.getUserId()), String.valueOf(this.doctorInfo.id));
	}
}
