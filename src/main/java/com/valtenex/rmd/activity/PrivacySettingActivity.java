/*
 * Lists doctors in a pull-to-refresh list and offers a confirmation dialog about each one's access
 * to the user's reports. onCreate requests the first page and the refresh button requests it
 * again, each with cursor "0", page size 20 and a PrivacyListCallback flagged as a first load.
 * refreshDoctorList then shows either the list or the empty hint. showPrivacyDialog reads
 * privacySettingInfo, which must already be set, and sends its confirm button to
 * PrivacySettingSubmitClickListener. Head images come from an ImageFetcher that pauses during
 * flings and while the activity is paused, and any request that exists is cancelled in onDestroy.
 */
package com.valtenex.rmd.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

/**
 * 
 * 隐私设置
 *
 */
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	/** 隐私设置对象 */
	DoctorInfo privacySettingInfo;
	/** 无数据表示的视图 */
	View noListLayout;
	/** 无数据表示的文本 */
	TextView noListText;
	/** 刷新按钮 */
	private Button refreshButton = null;
	/** 标题栏左侧按钮 */
	private Button leftButton = null;
	/** 医生列表视图 */
	PullToRefreshListView doctorListView;
	/** 医生列表适配器 */
	PrivacyAuthAdapter doctorListAdapter = null;
	/** 医生列表请求类 */
	com.valtenex.rmd.api.MessageListRequest privacyDoctorRequest = new com.valtenex.rmd.api.MessageListRequest();
	/** 隐私设置请求 */
	com.valtenex.rmd.api.AuthorizeService privacyUpdateRequest = null;
	/** 医生数据列表 */
	ArrayList doctorList = new ArrayList();
	/** 是否正在加载 */
	boolean loadingMore = false;
	/** 确认对话框 */
	private PromptDialog privacyDialogHelper = null;
	/** 图像取得类 */
	ImageFetcher imageWorker = null;
	
	/**
	 * 初始化照片取得类
	 */
	private void initImageWorker() {
		// A bounds-only decode of the large default head gives the fetcher its size, while the
		// small default head is used as the loading placeholder.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		int size = options.outWidth;
		
		ImageCacheParams imageCacheParams = new ImageCacheParams(this, "image_fetcher");
		imageCacheParams.setMemCacheSizePercent(this, 0.25f);
		imageWorker = new ImageFetcher(this, size);
		imageWorker.addImageCache(imageCacheParams);
		imageWorker.setLoadingImage(R.drawable.icon_drhead_default_small);
		imageWorker.setImageFadeIn(false);
	}
	
	/**
	 * 显示提示
	 */
	final void showPrivacyDialog() {
		String message;
		// authorizeStatus 1 picks the message that the doctor will lose access; any other value
		// picks the message that access will be granted.
		if (privacySettingInfo.authorizeStatus == 1) {
			message = "\u8be5\u987e\u95ee\u5c06\u65e0\u6cd5\u67e5\u770b\u60a8\u7684\u5404\u9879\u62a5\u544a\u53ca\u81ea\u6211\u7ba1\u7406\u4fe1\u606f"; // 该顾问将无法查看您的各项报告及自我管理信息
		} else {
			message = "\u8be5\u987e\u95ee\u5c06\u6709\u6743\u67e5\u770b\u60a8\u7684\u5404\u9879\u62a5\u544a\u53ca\u81ea\u6211\u7ba1\u7406\u4fe1\u606f"; // 该顾问将有权查看您的各项报告及自我管理信息
		}
		// The dialog is created once and filled again on each call, so its message always matches
		// the current privacySettingInfo.
		if (privacyDialogHelper == null) {
			privacyDialogHelper = new PromptDialog(this);
		}
		privacyDialogHelper.setMessage(message);
		privacyDialogHelper.setSubmitButton("\u786e\u8ba4", new PrivacySettingSubmitClickListener(this)); // 确认
		privacyDialogHelper.setCancelTextOnly("\u53d6\u6d88"); // 取消
		privacyDialogHelper.show();
	}
	
	/**
	 * 刷新列表视图
	 */
	void refreshDoctorList() {
		// The adapter receives doctorList in both branches, so it always holds the current list.
		if (doctorList.size() > 0) {
			noListLayout.setVisibility(View.INVISIBLE);
			doctorListView.setVisibility(View.VISIBLE);
		} else {
			noListLayout.setVisibility(View.VISIBLE);
			noListText.setText(getResources().getString(R.string.privacy_nolist));
			doctorListView.setVisibility(View.INVISIBLE);
		}
		doctorListAdapter.setItems(doctorList);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left: // 返回
				finish();
				break;
			case R.id.btn_refresh: // 重读
				noListLayout.setVisibility(View.INVISIBLE);
				doctorListView.setVisibility(View.VISIBLE);
				doctorListView.setRefreshing();
				// Sends the same request as onCreate: the current user id, cursor "0" and page
				// size 20, flagged as a first load.
				privacyDoctorRequest.sendMessageList(new PrivacyListCallback(this, true),
						String.valueOf(AppStatus.getUserId()), "", "0",
						String.valueOf(20));
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacysetting);
		
		TextView titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText(getResources().getString(R.string.privacy_title));
		
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView) findViewById(R.id.txt_nolist);
		
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		
		noListLayout.setVisibility(View.INVISIBLE);
		
		doctorListView = (PullToRefreshListView) findViewById(R.id.list_doctor);
		doctorListView.setOnScrollListener(this);
		doctorListView.setOnRefreshListener(new PrivacySettingRefreshListener(this));
		
		doctorListAdapter = new PrivacyAuthAdapter(PrivacySettingActivity.this,
				PrivacySettingActivity.this, doctorList);
		ListView actualListView = doctorListView.getRefreshableView();
		actualListView.setAdapter(doctorListAdapter);
		
		// The image worker is built after the adapter is attached and before the first request is
		// sent.
		initImageWorker();
		
		doctorListView.setRefreshing();
		privacyDoctorRequest.sendMessageList(new PrivacyListCallback(this, true),
				String.valueOf(AppStatus.getUserId()), "", "0",
				String.valueOf(20));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the image cache, then cancels each request that exists; privacyUpdateRequest
		// stays null until something assigns it.
		imageWorker.closeCache();
		if (privacyDoctorRequest != null) {
			privacyDoctorRequest.cancel();
		}
		if (privacyUpdateRequest != null) {
			privacyUpdateRequest.cancel();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Image tasks are told to finish early while paused; onResume turns this off again.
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
		// Image work pauses only while the list is flinging and resumes for the idle and
		// touch-scroll states.
		if (scrollState == SCROLL_STATE_FLING) {
			imageWorker.setPauseWork(true);
		} else {
			imageWorker.setPauseWork(false);
		}
	}
}
