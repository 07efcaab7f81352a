/*
 * Shows the current user's activities in a pull-to-refresh list and falls back to an empty or
 * error panel. onCreate builds the views, binds the scroll, refresh and item-click listeners, and
 * puts the adapter on the inner ListView. It then enters the refreshing state and sends a request
 * for the user id from AppStatus. The request carries a UserActivityLoadCallback, while updateView
 * and showError are package-visible so they can be called from outside the class. The list field
 * is shared between the adapter and the rest of the class.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.UserInfoRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.UserActivity;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

public class UserActivityListActivity extends BaseActivity implements
    View.OnClickListener, AbsListView.OnScrollListener
{
  private View layoutNoList;
  private TextView txtNoList;
  PullToRefreshListView listView;
  UserActivityListAdapter adapter = null;
  UserActivity activityInfo;

  private Button btnLeft = null;
  private Button btnRefresh = null;
  private UserInfoRequest manager = new UserInfoRequest();
  /**
   * Created empty rather than null, so updateView can call size() even before any load.
   */
  ArrayList<UserActivity> list = new ArrayList<UserActivity>();

  private void initViews()
  {
    TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
    String titleName = getResources().getString(R.string.activitylist_title);
    txtTitle.setText(titleName);

    btnLeft = (Button) this.findViewById(R.id.btn_left);
    btnLeft.setVisibility(View.VISIBLE);
    btnLeft.setOnClickListener(this);

    layoutNoList = this.findViewById(R.id.layout_nolist);
    txtNoList = (TextView) this.findViewById(R.id.txt_nolist);

    btnRefresh = (Button) findViewById(R.id.btn_refresh);
    btnRefresh.setOnClickListener(this);

    layoutNoList.setVisibility(View.INVISIBLE);
    listView = (PullToRefreshListView) findViewById(R.id.list_activity);

    bindListEvents();

    // The adapter receives this same list instance, and showListData passes it again through
    // setItems.
    adapter = new UserActivityListAdapter(this, this, list);

    // The adapter goes on the inner ListView returned by getRefreshableView, not on the
    // pull-to-refresh wrapper.
    ListView actualListView = (ListView) listView.getRefreshableView();
    actualListView.setAdapter(adapter);
  }

  private void bindListEvents()
  {
    listView.setOnScrollListener(this);

    // Set a listener to be invoked when the list should be refreshed.
    listView.setOnRefreshListener(new UserActivityRefreshListener(this));

    listView.setOnItemClickListener(new UserActivityItemClickListener(this));
  }

  private void showList()
  {
    layoutNoList.setVisibility(View.INVISIBLE);
    listView.setVisibility(View.VISIBLE);
    // Makes the list visible and puts it in its refreshing state before a request is sent; both
    // onCreate and the refresh button follow this with loadData(true).
    listView.setRefreshing();
  }

  private void showEmpty()
  {
    layoutNoList.setVisibility(View.VISIBLE);
    txtNoList.setText(R.string.activitylist_nolist);

    listView.setVisibility(View.INVISIBLE);
  }

  final void showError()
  {
    layoutNoList.setVisibility(View.VISIBLE);
    txtNoList.setText(R.string.oper_error_request);

    listView.setVisibility(View.INVISIBLE);
  }

  private void showListData()
  {
    layoutNoList.setVisibility(View.INVISIBLE);
    listView.setVisibility(View.VISIBLE);
    adapter.setItems(list);
  }

  final void updateView()
  {
    // A non-empty list shows the data, and a list of size zero shows the empty panel with the
    // no-activities text.
    if (list.size() > 0)
    {
      showListData();
    }
    else
    {
      showEmpty();
    }
  }

  /**
   * The flag is passed unchanged to the callback, along with the user id converted to a string.
   */
  protected void loadData(boolean clearOnLoad)
  {
    manager.sendUserInfo(new UserActivityLoadCallback(this, clearOnLoad),
        String.valueOf(AppStatus.getUserId()));
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_left:
      finish();
      break;
    case R.id.btn_refresh:
      showList();
      loadData(true);
      break;

    }
  }

  /**
   * Both scroll callbacks are required by OnScrollListener and do nothing here.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_useractivitylist);

    initViews();

    showList();
    loadData(true);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The request object is asked to cancel when the screen is destroyed.
    if (manager != null)
    {
      manager.cancel();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();

  }

  @Override
  protected void onResume()
  {
    super.onResume();

  }

}
