/*
 * Lists goods/messages for one doctor in a pull-to-refresh list. The doctor comes as a DoctorInfo
 * from the intent or from saved state. onCreate builds a name line and a remaining-count summary
 * from the doctor's statistics, and both stay hidden until refreshView finds items. The first page
 * is requested in onCreate and again from the refresh button through DoctorMessageListRequest,
 * keyed by user id and the doctor's drId, with GoodsInfoDetailLoadCallback receiving the result.
 * goodsItems is shared with GoodsInfoDetailAdapter, and the request is cancelled in onDestroy.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DoctorMessageListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.model.UserGoods;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

public class GoodsInfoDetailActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {
	private Button backButton = null;
	private Button refreshButton = null;

	View noListLayout;
	TextView noListText;

	PullToRefreshListView goodsList;
	GoodsInfoDetailAdapter goodsAdapter = null;
	DoctorMessageListRequest goodsRequest = new DoctorMessageListRequest();
	ArrayList goodsItems = new ArrayList();

	boolean isLoaded = false;
	
	DoctorInfo userDoctorInfo;
	TextView nameText;
	TextView leftCountText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_refresh:
			noListLayout.setVisibility(View.INVISIBLE);
			goodsList.setRefreshing();
			// Uses userDoctorInfo.drId, so the doctor info from onCreate must be present for a
			// refresh.
			goodsRequest.sendDoctorMessageList(
					new GoodsInfoDetailLoadCallback(GoodsInfoDetailActivity.this, true),
					String.valueOf(AppStatus.getUserId()), String.valueOf(userDoctorInfo.drId), "0",
					String.valueOf(20));
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_goodsinfodetail);
		
		// The intent is read on first launch. After recreation the bundle from onSaveInstanceState
		// is read. Both use the "user_doctor_info" key.
		if (savedInstanceState == null) {
			userDoctorInfo = (DoctorInfo) getIntent().getSerializableExtra(
					"user_doctor_info");
		} else {
			userDoctorInfo = (DoctorInfo) savedInstanceState
					.getSerializable("user_doctor_info");
		}

		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(this.getResources().getString(R.string.goodsinfo_title));

		backButton = (Button) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView)findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		noListLayout.setVisibility(View.INVISIBLE);
		
		nameText = (TextView)findViewById(R.id.txt_dr_name);
		// Built now but kept GONE until refreshView sees a non-empty list.
		nameText.setText(getString(R.string.goodsinfodetail_dr_name_title) + userDoctorInfo.drName);
		nameText.setVisibility(View.GONE);
		
		leftCountText = (TextView)findViewById(R.id.txt_leftcount);
		// Each count stays 0 when no matching statistic exists.
		int phoneTimes=0,increaseTimes=0,imageTimes=0;
		ArrayList<UserGoods> userGoods = userDoctorInfo.getStatistics();
		// Only entries with useStatus 1 count. Type 1 feeds the picture-and-word count, 2 the
		// phone count and 3 the increase count, and other types are ignored. Counts are assigned
		// rather than summed, so the last matching entry wins: type 2 entries of 3 then 5 give
		// phoneTimes 5.
		for (UserGoods goods : userGoods) {
			if (goods.useStatus == 1) {
				switch(goods.goodsType) {
				case 1:
					imageTimes = goods.goodsCount;
					break;
				case 2:
					phoneTimes = goods.goodsCount;
					break;
				case 3:
					increaseTimes = goods.goodsCount;
					break;
				}
			}
		}
		// The picture-and-word part is always included, even at 0. Phone and increase parts are
		// appended only when above 0, each preceded by three spaces. For example, image 2, phone 0
		// and increase 1 give the title, the picture text for 2, three spaces, then the increase
		// text for 1.
		StringBuffer descBuffer = new StringBuffer(getString(R.string.goodsinfodetail_leftcount_title));
		descBuffer.append (String.format(getString(R.string.goodsinfo_leftcount_picandword_title), imageTimes));
		if (phoneTimes>0) {
			descBuffer.append("   ");
			descBuffer.append(String.format(String.format(getString(R.string.goodsinfo_leftcount_phone_title), phoneTimes)));
		}
		if (increaseTimes>0) {
			descBuffer.append("   ");
			descBuffer.append(String.format(String.format(getString(R.string.goodsinfo_leftcount_increase_title), increaseTimes)));
		}
		leftCountText.setText(descBuffer.toString());
		// Hidden like the name line until items arrive.
		leftCountText.setVisibility(View.GONE);

		goodsList = (PullToRefreshListView) findViewById(R.id.list_goodsinfo);
		goodsList.setOnScrollListener(this);
		goodsList
				.setOnRefreshListener(new GoodsInfoDetailRefreshListener(
						GoodsInfoDetailActivity.this));

		goodsAdapter = new GoodsInfoDetailAdapter(this, this, goodsItems);
		((ListView) goodsList.getRefreshableView()).setAdapter(goodsAdapter);

		goodsList.setRefreshing();
		goodsRequest.sendDoctorMessageList(
				new GoodsInfoDetailLoadCallback(GoodsInfoDetailActivity.this, true),
				String.valueOf(AppStatus.getUserId()), String.valueOf(userDoctorInfo.drId), "0",
				String.valueOf(20));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (goodsRequest != null) {
			goodsRequest.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A non-empty list shows the name, the counts and the list. An empty list hides the name and
	 * counts with GONE so they take no space, shows the goodsinfodetail_nolist message, and makes
	 * the list INVISIBLE. The adapter gets goodsItems either way.
	 */
	void refreshView() {
		if (goodsItems.size() > 0) {
			nameText.setVisibility(View.VISIBLE);
			leftCountText.setVisibility(View.VISIBLE);
			noListLayout.setVisibility(View.INVISIBLE);
			goodsList.setVisibility(View.VISIBLE);
		} else {
			nameText.setVisibility(View.GONE);
			leftCountText.setVisibility(View.GONE);
			noListLayout.setVisibility(View.VISIBLE);
			noListText.setText(this.getResources().getString(R.string.goodsinfodetail_nolist));
			goodsList.setVisibility(View.INVISIBLE);
		}
		goodsAdapter.setItems(goodsItems);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// With no doctor info, nothing is saved, and the restore in onCreate then yields null.
		if (userDoctorInfo != null) {
			outState.putSerializable("user_doctor_info", userDoctorInfo);
		}
	}
}
