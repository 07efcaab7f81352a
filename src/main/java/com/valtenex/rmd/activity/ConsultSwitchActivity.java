/*
 * Lists the user's consultation threads, loading the first page of 20 from MessageListRequest into
 * a pull-to-refresh grid, with an empty state that offers buying a service. Doctor head images
 * load through an ImageFetcher whose work pauses while the grid flings and stops early while the
 * activity is paused. Opening a thread starts ConsultListActivity with request code 1. A result of
 * 16 copies the returned doctor info into doctorInfo and redraws the list. Both the top-left
 * button and the back key go to MainActivity with FLAG_ACTIVITY_CLEAR_TOP rather than finishing.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.MessageListRequest;
import com.valtenex.rmd.api.EvaluateRemindRequest;
import com.valtenex.rmd.dialog.MaskDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;
import app.core.AppInfo;

import java.util.ArrayList;

public class ConsultSwitchActivity extends BaseActivity
		implements
			View.OnClickListener,
			AbsListView.OnScrollListener {

	private Button btnLeft = null, btnRight = null;

	View noListLayout;
	TextView noListText;
	Button btnRefresh = null, btnBuyServer = null;

	int pendingType;

	ConsultSwitchAdapter consultAdapter = null;

	PullToRefreshGridView doctorList;
	MessageListRequest consultHttp = new MessageListRequest();

	boolean loading = false;

	ArrayList consults = new ArrayList();

	private EvaluateRemindRequest doctorInfoHttp = new EvaluateRemindRequest();
	ImageFetcher imageWorker = null;

	PromptDialog dialog = null;
	private MaskDialog serverChecker = null;

	/**
	 * 初始化图片加载器
	 */
	private void initImageWorker() {
		// Only the bounds of the default head drawable are decoded, so no bitmap is allocated; its
		// width becomes the fetcher's image size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		final int size = options.outWidth;

		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
		cacheParams.setMemCacheSizePercent(this, 0.25f);

		imageWorker = new ImageFetcher(this, size);
		imageWorker.addImageCache(cacheParams);
		imageWorker.setLoadingImage(R.drawable.icon_drhead_default_big);
		imageWorker.setImageFadeIn(false);
	}

	final void openAssess() {
		Intent itn = new Intent(this, AssessSwitchActivity.class);
		startActivity(itn);
		finishSelf(false);
	}

	DoctorInfo doctorInfo;

	final void openConsultList() {
		Intent itn = new Intent(this, ConsultListActivity.class);
		itn.putExtra("user_doctor_info", doctorInfo);
		// Request code 1 is matched in onActivityResult, where result 16 brings the updated doctor
		// info back.
		startActivityForResult(itn, 1);
	}

	void refreshList() {
		// With no items, the empty layout swaps the refresh button for the buy-service button; the
		// adapter gets the list in both cases.
		if (consults.size() > 0) {
			noListLayout.setVisibility(View.INVISIBLE);
			doctorList.setVisibility(View.VISIBLE);
		} else {
			noListLayout.setVisibility(View.VISIBLE);
			noListText.setText(getResources().getString(R.string.consultswitch_nolist));
			btnRefresh.setVisibility(View.INVISIBLE);
			btnBuyServer.setVisibility(View.VISIBLE);
			doctorList.setVisibility(View.INVISIBLE);
		}
		consultAdapter.setItems(consults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1 : {
				// doctorInfo is updated in place through copyFrom rather than replaced. The update
				// is skipped when no doctor was opened and doctorInfo is still null.
				if (resultCode == 16 && doctorInfo != null) {
					doctorInfo.copyFrom((DoctorInfo) data
							.getSerializableExtra("user_doctor_info"));
					refreshList();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left : {
				//返回到首页
				Intent backS = new Intent(this, MainActivity.class);
				// CLEAR_TOP brings back an existing MainActivity in the task and removes the
				// activities above it.
				backS.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backS);
				break;
			}
			case R.id.btn_gotobuyserver :
			// The empty-state buy button and the top-right button share this branch, opening the
			// service purchase screen with the extra 1002.
			case R.id.btn_right : {
				//进入购服务页面
				Intent itn=new Intent(this,DoctorServerMainActivity.class);
				itn.putExtra("experts_apply", 1002);
				startActivity(itn);
				break;
			}
			case R.id.btn_refresh : {
				// Same first-page request as in onCreate: type "1", offset "0" and 20 items, with
				// a callback flagged as a first load.
				noListLayout.setVisibility(View.INVISIBLE);
				doctorList.setVisibility(View.VISIBLE);
				doctorList.setRefreshing();
				consultHttp.sendMessageList(new ConsultSwitchListCallback(this, true),
						String.valueOf(AppStatus.getUserId()), "1", "0",
						String.valueOf(20));
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultswitch);
		// 标题
		final TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.consultswitch_title));
		// 后退
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		// 购买服务
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setBackgroundResource(R.drawable.style_topbtn_addserver);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
		// 空数据时的处理
		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView) findViewById(R.id.txt_nolist);
		btnRefresh = (Button) findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		btnBuyServer = (Button) findViewById(R.id.btn_gotobuyserver);
		btnBuyServer.setOnClickListener(this);
		noListLayout.setVisibility(View.INVISIBLE);
		// 初始化咨询列表
		doctorList = (PullToRefreshGridView) findViewById(R.id.list_doctor);
		doctorList.setOnScrollListener(this);
		doctorList.setOnRefreshListener(new ConsultSwitchRefreshListener(this));
		doctorList.setOnItemClickListener(new ConsultSwitchItemClickListener(this));
		consultAdapter = new ConsultSwitchAdapter(this, this, consults);
		final GridView userList = doctorList.getRefreshableView();
		userList.setAdapter(consultAdapter);
		initImageWorker();
		// 读取最新的消息
		doctorList.setRefreshing();
		consultHttp.sendMessageList(new ConsultSwitchListCallback(this, true),
				String.valueOf(AppStatus.getUserId()), "1", "0",
				String.valueOf(20));
		// Also submits EvaluateRemindRequest for the user, with ConsultSwitchModeCallback
		// receiving the outcome.
		doctorInfoHttp.submit(new ConsultSwitchModeCallback(this),String.valueOf(AppStatus.getUserId()));
		// 显示引导页
		if (!AppStatus.getShowGuideSwitchDoctor().equals(AppInfo.getVersionName(this))) {
			if (serverChecker == null) {
				serverChecker = new MaskDialog(this, 1);
			}
			serverChecker.show();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// imageWorker is always created in onCreate, so it is non-null here.
		imageWorker.closeCache();
		if (consultHttp != null) {
			consultHttp.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回到首页
			Intent backS = new Intent(this, MainActivity.class);
			backS.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backS);
			return true; // 返回true表示屏蔽返回键
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, pending image tasks are told to stop early; onResume clears the flag.
		imageWorker.setExitTasksEarly(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageWorker.setExitTasksEarly(false);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动的时候开始加载图片
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			imageWorker.setPauseWork(true);
		} else {
			imageWorker.setPauseWork(false);
		}
	}

}
