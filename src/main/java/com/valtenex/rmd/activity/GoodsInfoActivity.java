/*
 * Shows a goods/message list in a pull-to-refresh grid. onCreate and the refresh button both show
 * the refreshing indicator and send the same MessageListRequest, with GoodsInfoLoadCallback as the
 * receiver. goodsList is one list shared with GoodsInfoAdapter. refreshView switches between the
 * grid and the empty-list layout and hands the list to the adapter. Avatars come from an
 * ImageFetcher sized to the default avatar. Its work pauses while the grid flings and during
 * activity pause, and its cache closes and the pending request is cancelled in onDestroy.
 */
package com.valtenex.rmd.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.MessageListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;

public class GoodsInfoActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {
	private Button backButton = null;
	private Button refreshButton = null;

	View noListLayout;
	TextView noListText;

	PullToRefreshGridView goodsGrid;
	GoodsInfoAdapter goodsAdapter = null;
	/**
	 * Created with the activity, so it is never null in the shown code. The null check in
	 * onDestroy therefore always passes.
	 */
	MessageListRequest goodsRequest = new MessageListRequest();
	/**
	 * Raw, untyped list. The same reference is given to the adapter at construction and again in
	 * refreshView, so contents must change on this list object.
	 */
	ArrayList goodsList = new ArrayList();

	boolean isLoaded = false;

	DoctorInfo userDoctorInfo;

	ImageFetcher imageLoader = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_refresh:
			// Hides the empty-list view and shows the grid first, so the refreshing indicator is
			// visible while the request runs.
			noListLayout.setVisibility(View.INVISIBLE);
			goodsGrid.setVisibility(View.VISIBLE);
			goodsGrid.setRefreshing();
			// Same user id, empty string, "0" and "20" arguments as the first load in onCreate, so
			// a manual refresh repeats the initial request.
			goodsRequest.sendMessageList(
					new GoodsInfoLoadCallback(GoodsInfoActivity.this, true),
					String.valueOf(AppStatus.getUserId()), "", "0",
					String.valueOf(20));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_goodsinfolist);

		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(this.getResources().getString(R.string.goodsinfo_title));

		backButton = (Button) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView) findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		noListLayout.setVisibility(View.INVISIBLE);

		goodsGrid = (PullToRefreshGridView) findViewById(R.id.list_doctor);
		goodsGrid.setOnScrollListener(this);
		goodsGrid
				.setOnRefreshListener(new GoodsInfoRefreshListener(
						GoodsInfoActivity.this));
		goodsGrid.setOnItemClickListener(new GoodsInfoItemClickListener(
				GoodsInfoActivity.this));

		// The adapter receives this activity twice, once as context and once as the owning screen.
		goodsAdapter = new GoodsInfoAdapter(this, this, goodsList);
		((GridView) goodsGrid.getRefreshableView()).setAdapter(goodsAdapter);

		// Must run in onCreate because onResume, onPause, onDestroy and onScrollStateChanged all
		// dereference imageLoader.
		initImageLoader();

		goodsGrid.setRefreshing();
		goodsRequest.sendMessageList(
				new GoodsInfoLoadCallback(GoodsInfoActivity.this, true),
				String.valueOf(AppStatus.getUserId()), "", "0",
				String.valueOf(20));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageLoader.closeCache();

		if (goodsRequest != null) {
			// Cancels the list request still held by this screen once it is destroyed.
			goodsRequest.cancel();
		}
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

	/**
	 * For a non-empty list, shows the grid and hides the empty view. For an empty list, it shows
	 * the empty view with goodsinfo_nolist text and makes the grid INVISIBLE. The adapter receives
	 * goodsList in both cases.
	 */
	void refreshView() {
		if (goodsList.size() > 0) {
			noListLayout.setVisibility(View.INVISIBLE);
			goodsGrid.setVisibility(View.VISIBLE);
		} else {
			noListLayout.setVisibility(View.VISIBLE);
			noListText.setText(this.getResources().getString(R.string.goodsinfo_nolist));
			goodsGrid.setVisibility(View.INVISIBLE);
		}
		goodsAdapter.setItems(goodsList);
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image work is paused only during a fling. Idle and touch-scroll states both resume it.
		if (scrollState == SCROLL_STATE_FLING) {
			imageLoader.setPauseWork(true);
		} else {
			imageLoader.setPauseWork(false);
		}
	}
}
