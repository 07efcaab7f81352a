/*
 * Shows the payment-completed screen for an OrderSummary taken from the intent or from saved
 * state. It fills in the doctor name and order number and loads the doctor's head image through an
 * ImageFetcher. Tapping the order-detail link shows a progress message and requests the order by
 * number; PayCompletedCallback handles the reply. The left button and the back key both return to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and the consult button does the same for
 * ConsultSwitchActivity. The image worker is built in onCreate, paused and resumed with the
 * activity, and its cache is closed in onDestroy.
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
import com.valtenex.rmd.model.OrderSummary;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

/**
 * 
 * 支付完成
 *
 */
public class PayCompletedActivity extends BaseActivity implements View.OnClickListener {
	/** 图像取得类 */
	private ImageFetcher imageWorker = null;
	/** 订单信息 */
	private OrderSummary orderWithDoctorInfo;
	/** 顶部左侧按钮 */
	private Button leftButton = null;
	/** 查看订单详情 */
	private TextView gotoOrderDetailText = null;
	/** 继续咨询按钮 */
	private Button gotoConsultButton = null;
	/** 医生头像 */
	private ImageView doctorHeadView = null;
	/** 请求订单详情 */
	private com.valtenex.rmd.api.OrderApi orderDetailRequest;
	
	/**
	 * 初始化照片取得类
	 */
	private void initImageWorker() {
		// Decodes only the bounds of the large default head drawable, so no bitmap is allocated;
		// the drawable's width becomes the size handed to ImageFetcher.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		int size = options.outWidth;
		
		ImageCacheParams imageCacheParams = new ImageCacheParams(this, "image_fetcher");
		// The memory cache is given a 0.25 fraction through setMemCacheSizePercent.
		imageCacheParams.setMemCacheSizePercent(this, 0.25f);
		imageWorker = new ImageFetcher(this, size);
		imageWorker.addImageCache(imageCacheParams);
		// The large default head is shown while a real image loads.
		imageWorker.setLoadingImage(R.drawable.icon_drhead_default_big);
		imageWorker.setImageFadeIn(false);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.txt_gotoorderdetail: // 订单详情
				showProgressMessage(getString(R.string.oper_requesting));
				if (orderDetailRequest == null) {
					orderDetailRequest = new com.valtenex.rmd.api.OrderApi();
				}
				// The request object is created on the first tap and reused; only the order number
				// from the summary is sent.
				orderDetailRequest.loadOrder(new PayCompletedCallback(this), orderWithDoctorInfo.orderNo);
				break;
			case R.id.btn_gotoconsult: // 继续向医生提问
				intent = new Intent(this, ConsultSwitchActivity.class);
				// With CLEAR_TOP, if ConsultSwitchActivity is already in the task, the activities
				// above it are finished instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.btn_left: // 主页
				intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paycompleted);
		
		TextView titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText(getResources().getString(R.string.paycompleted_title));
		
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		gotoOrderDetailText = (TextView) findViewById(R.id.txt_gotoorderdetail);
		gotoOrderDetailText.setOnClickListener(this);
		
		gotoConsultButton = (Button) findViewById(R.id.btn_gotoconsult);
		gotoConsultButton.setOnClickListener(this);
		
		// Must run before the head image load below, which uses imageWorker.
		initImageWorker();
		doctorHeadView = (ImageView) findViewById(R.id.img_dr_headpath);
		
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			orderWithDoctorInfo = (OrderSummary) intent
					.getSerializableExtra("order_with_doctor_detail_info");
		} else {
			orderWithDoctorInfo = (OrderSummary) savedInstanceState
					.getSerializable("order_with_doctor_detail_info");
		}
		// Without a head path no load starts, and the view keeps the image from the layout.
		if (!TextUtils.isEmpty(orderWithDoctorInfo.drHeadpath)) {
			imageWorker.loadImage(orderWithDoctorInfo.drHeadpath, doctorHeadView);
		}
		
		TextView drNameText = (TextView) findViewById(R.id.txt_dr_name);
		drNameText.setText(orderWithDoctorInfo.drName);
		
		TextView orderNoText = (TextView) findViewById(R.id.txt_orderno);
		orderNoText.setText(orderWithDoctorInfo.orderNo);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		imageWorker.closeCache();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent;
		// Back acts like the left button: it opens MainActivity with CLEAR_TOP instead of
		// finishing this screen, and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		// Other key codes go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Asks the fetcher to end pending work early while paused; onResume turns this off again.
		imageWorker.setExitTasksEarly(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		imageWorker.setExitTasksEarly(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (orderWithDoctorInfo != null) {
			outState.putSerializable("order_with_doctor_detail_info", orderWithDoctorInfo);
		}
	}
}
