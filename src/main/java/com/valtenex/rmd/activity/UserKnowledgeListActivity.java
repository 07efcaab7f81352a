/*
 * Shows the user's knowledge articles in a pull-to-refresh grid, fetched 20 at a time. loadData
 * asks from start 0 and loadMore from the last loaded article's id, each through a
 * KnowledgeListLoadCallback. knowledgeList, total and count are shared with the adapter, the
 * callbacks and listeners, and updateView copies them to the screen. Opening an article starts the
 * detail screen for result. A result of 1 marks that article read and lowers the unread count. The
 * refresh button restarts loading, and destroying the activity cancels the requester.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.NotifyListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class UserKnowledgeListActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private Button backButton = null;
	private Button bookButton = null;
	View countLayout = null;
	private TextView totalText = null;
	int total = 0;
	TextView countText = null;
	int count = 0;
	private Button refreshButton = null;
	View noListLayout;
	TextView noListText;
	PullToRefreshGridView refreshGrid;

	KnowledgeListAdapter adapter = null;
	private NotifyListRequest requester = new NotifyListRequest();

	/**
	 * The same list object is handed to the adapter and passed again on every updateView.
	 */
	ArrayList knowledgeList = new ArrayList();

	private UserKnowledgeArticle selectedInfo;

	boolean loaded = false;

	private void initViews() {
		TextView localTextView = (TextView) findViewById(R.id.txt_title);
		localTextView.setText(getResources().getString(
				R.string.title_knowledge));

		this.backButton = ((Button) findViewById(R.id.btn_left));
		this.backButton
				.setBackgroundResource(R.drawable.style_topbtn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.bookButton = ((Button) findViewById(R.id.btn_right));
		this.bookButton
				.setBackgroundResource(R.drawable.style_topbtn_book);
		this.bookButton.setVisibility(View.VISIBLE);
		this.bookButton.setOnClickListener(this);

		this.countText = ((TextView) findViewById(R.id.txt_right));
		this.countText
				.setBackgroundResource(R.drawable.bg_knowledge_count);
		this.countText.setTextColor(getResources().getColor(
				R.color.font_skyblue));
		// The count badge starts hidden showing 0 and appears only once updateView finds articles.
		this.countText.setText(String.valueOf(this.count));
		this.countText.setVisibility(View.INVISIBLE);

		this.countLayout = findViewById(R.id.layout_count);
		this.totalText = ((TextView) findViewById(R.id.txt_total));
		this.countLayout.setVisibility(View.INVISIBLE);

		this.noListLayout = findViewById(R.id.layout_nolist);
		this.noListText = ((TextView) findViewById(R.id.txt_nolist));
		this.refreshButton = ((Button) findViewById(R.id.btn_refresh));
		this.refreshButton.setOnClickListener(this);
		this.noListLayout.setVisibility(View.INVISIBLE);

		this.refreshGrid = ((PullToRefreshGridView) findViewById(R.id.list_doctor));
		this.refreshGrid.setOnScrollListener(this);
		// Listeners and adapter are in place before setRefreshing and loadData, so the first
		// response has a grid to fill.
		setListeners();
		this.adapter = new KnowledgeListAdapter(this, this,
				this.knowledgeList);
		((GridView) this.refreshGrid.getRefreshableView())
				.setAdapter(this.adapter);

		this.refreshGrid.setRefreshing();
		loadData();
	}

	final void loadData() {
		// The boolean given to the callback is true here and false in loadMore; the start argument
		// "0" asks from the beginning.
		this.requester.sendNotifyList(
				new KnowledgeListLoadCallback(this, true),
				String.valueOf(AppStatus.getUserId()), "0",
				String.valueOf(20));
	}

	// Requests the next page, starting after the last loaded article
	final void loadMore() {
		// Needs at least one loaded article, since an empty list makes get(-1) throw. With 20
		// articles, the articleId at index 19 is sent.
		this.requester.sendNotifyList(
				new KnowledgeListLoadCallback(this, false),
				String.valueOf(AppStatus.getUserId()),
				String.valueOf(((UserKnowledgeArticle) this.knowledgeList
						.get(this.knowledgeList.size() - 1)).articleId),
				String.valueOf(20));
	}

	private void setListeners() {

		this.refreshGrid
				.setOnRefreshListener(new KnowledgeListRefreshListener(this));
		this.refreshGrid
				.setOnItemClickListener(new KnowledgeListItemClickListener(this));

	}

	/**
	 * Only reads total and count; the callbacks and onActivityResult change them.
	 */
	final void updateView() {
		if (this.knowledgeList.size() > 0) {
			this.noListLayout.setVisibility(View.INVISIBLE);
			this.refreshGrid.setVisibility(View.VISIBLE);

			this.countLayout.setVisibility(View.VISIBLE);
			this.totalText.setText(String.valueOf(this.total));

			this.countText.setVisibility(View.VISIBLE);
			this.countText.setText(String.valueOf(this.count));

		} else {
			this.noListLayout.setVisibility(View.VISIBLE);
			this.noListText.setText(getResources().getString(
					R.string.knowledge_nolist));
			this.refreshGrid.setVisibility(View.INVISIBLE);
			this.countLayout.setVisibility(View.INVISIBLE);
			this.countText.setVisibility(View.INVISIBLE);
		}
		// The adapter gets the list in both branches, so an empty result also clears the grid's
		// items.
		this.adapter.setItems(this.knowledgeList);
	}

	protected void openDetail(int paramInt) {
		// Remembered so onActivityResult can mark this same object as read.
		this.selectedInfo = ((UserKnowledgeArticle) this.knowledgeList
				.get(paramInt));

		Intent localIntent = new Intent(this,
				UserKnowledgeDetailActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("user_knowledge_info", this.selectedInfo);
		localIntent.putExtras(localBundle);
		// Request code 1 is the code that onActivityResult matches.
		startActivityForResult(localIntent, 1);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Any other result code, or any other request code, changes nothing; super is called
			// in every case.
			if (resultCode == 1) {
				if (this.knowledgeList == null) {
					loadData();
				} else {
					// The opened article has been read: mark it and lower the unread count
					if (this.selectedInfo != null) {
						this.selectedInfo.setReadStatus(1);
						// The unread count never drops below zero.
						if (this.count > 0) {
							this.count -= 1;
						}
						updateView();
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		// Reloads from the start, showing the grid in refreshing state instead of the empty-list
		// message.
		case R.id.btn_refresh:
			this.noListLayout.setVisibility(View.INVISIBLE);
			this.refreshGrid.setVisibility(View.VISIBLE);
			this.refreshGrid.setRefreshing();
			loadData();
			break;
		case R.id.btn_right:
			// The book screen replaces this one, because finish follows.
			startActivity(new Intent(this, RmdBookActivity.class));
			finish();
			break;
		case R.id.btn_left:
			finish();
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userknowledgelist);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.requester != null) {
			// Asks the requester to cancel, so pending list requests are not left tied to a
			// finished activity.
			this.requester.cancel();
		}
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
