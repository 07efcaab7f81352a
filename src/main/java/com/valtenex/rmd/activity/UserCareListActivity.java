/*
 * Lists the user's care questionnaires in a pull-to-refresh grid, loading them 20 at a time. The
 * first page is requested with a "0" cursor, and later pages use the id of the last loaded item.
 * Tapping an item opens UserCareAnswerActivity for a result. When that screen reports 1, the item
 * is removed locally and the count shown is decremented, and the list is reloaded once it is
 * empty. refreshEmptyState switches between the grid with its count and the empty layout.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.OrderListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.Questionnaire;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

public class UserCareListActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener{
	PullToRefreshGridView listView;
	View emptyLayout;
	TextView emptyText;
	private Button leftButton = null;
	View countLayout = null;
	TextView totalText = null;
	/**
	 * Count shown in totalText; it is decremented locally for each answered item.
	 */
	int total = 0;
	private Button refreshButton = null;
	CareListAdapter adapter = null;
	private OrderListRequest careListApi = new OrderListRequest();
	/**
	 * Raw list shared with the adapter; the paging cursor is taken from its last element.
	 */
	ArrayList cares = new ArrayList();
	private Questionnaire selectedCare;
	/**
	 * Remembered by openAnswer so onActivityResult can remove the answered item.
	 */
	private int selectedIndex = 0;

	boolean loading = false;
	/**
	 * 初始化视图
	 */
	private void initViews() {
		TextView topText = (TextView) findViewById(R.id.txt_title);
		topText.setText(getResources().getString(R.string.title_care));

		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		countLayout = findViewById(R.id.layout_count);
		totalText = (TextView) findViewById(R.id.txt_total);
		countLayout.setVisibility(View.INVISIBLE);

		emptyLayout = findViewById(R.id.layout_nolist);
		emptyText = (TextView) findViewById(R.id.txt_nolist);

		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		emptyLayout.setVisibility(View.INVISIBLE);
		listView = (PullToRefreshGridView) findViewById(R.id.list_doctor);
		listView.setOnScrollListener(this);
		setListeners();
		adapter = new CareListAdapter(this, this, cares);
		((GridView) listView.getRefreshableView()).setAdapter(adapter);
		// Shows the refresh indicator before the first load starts.
		listView.setRefreshing();

		loadFirstPage();
	}

	final void loadFirstPage() {
		// Passes "0" as the start cursor and 20 as the page size; the true flag marks this as a
		// first-page load for the callback.
		careListApi.sendOrderList(new CareListLoadCallback(this, true),
				String.valueOf(AppStatus.getUserId()), "0", String.valueOf(20));
	}

	final void loadNextPage() {
		// Needs a non-empty list; if the last item's id is 57, the request sends "57" and "20".
		careListApi.sendOrderList(new CareListLoadCallback(this, false),
				String.valueOf(AppStatus.getUserId()),
				String.valueOf(((Questionnaire) cares.get(cares.size() - 1)).id), String
						.valueOf(20));
	}

	private void setListeners() {
		listView.setOnRefreshListener(new CareListRefreshListener(this));
		listView.setOnItemClickListener(new CareListItemClickListener(this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 刷新空部件
	 */
	final void refreshEmptyState() {
		// A non-empty list shows the grid and count and pushes the items to the adapter. An empty
		// list hides both and shows the empty layout.
		if (cares.size() > 0) {
			emptyLayout.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			countLayout.setVisibility(View.VISIBLE);
			adapter.setItems(cares);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
			countLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 打开问题回答界面
	 */
	protected void openAnswer(int index) {
		// Request code 1 is what onActivityResult matches.
		selectedIndex = index;
		selectedCare = (Questionnaire) (cares.get(index));
		Intent intent = new Intent(this, UserCareAnswerActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("user_care_info", selectedCare);
		intent.putExtras(bundle); // 把bundle对象赋给intent
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 comes from UserCareAnswerActivity once its advice page is shown. With 3 items
		// and index 1 answered, 2 items remain, the count drops by one and the view is refreshed.
		// Answering the last item reloads from the server instead. Any other result reloads only
		// when the list is empty.
		if (requestCode == 1) {
			if(resultCode == 1){
				if(cares != null && selectedCare != null){
					cares.remove(selectedIndex);
					total --;
					totalText.setText(String.valueOf(total));
					if(cares.size() == 0){
						loadFirstPage();
					} else {
						refreshEmptyState();
					}
				}
			}else{
				if(cares == null || cares.size() == 0)
					loadFirstPage();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// The grid is made visible before reloading so the refresh indicator can be seen.
			emptyLayout.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			listView.setRefreshing();
			loadFirstPage();
			break;
		case R.id.btn_left:
			// Returns to MainActivity, clearing activities above it.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercarelist);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any page request still in flight.
		if (careListApi != null) {
			careListApi.cancel();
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
}
