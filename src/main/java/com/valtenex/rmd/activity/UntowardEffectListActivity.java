/*
 * Shows the saved adverse-effect records in a grid, with an empty-state panel and add buttons that
 * open the detail screen. Startup runs in a fixed order: views, then grid and adapter, then
 * loadData. loadData pulls the list from the store, and refreshEmptyState switches the empty panel
 * and title button before asking the adapter to refresh. When the detail screen comes back for
 * request 1 with result 10, the list is loaded again. Grid taps, delete taps, confirm-delete and
 * the handler are handled by separate listener classes that are each given this activity.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.UntowardEffectStore;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.AdverseEffect;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class UntowardEffectListActivity extends BaseActivity implements View.OnClickListener
{
  private Button btnLeft = null;
  private Button btnRight = null;
  private Button btnAddUnto = null;
  private GridView gridView = null;
  private View layoutNoList;

  private UntowardEffectListAdapter adapter;
  AdverseEffect untowardEffect;
  UntowardEffectStore dataManager = new UntowardEffectStore();
  /**
   * Stays null until loadData runs, and refreshEmptyState dereferences it, so refreshEmptyState
   * must only be called after a load.
   */
  ArrayList<AdverseEffect> list = null;

  /**
   * setupDialog sets the submit button on its parameter but sets the cancel text and calls show on
   * this field, so the caller must store the same dialog here first.
   */
  PromptDialog dialog = null;

  private void setGridItemClick(GridView gridView)
  {
    gridView.setOnItemClickListener(new UntowardEffectItemClickListener(this));
  }

  protected void setImageClick(ImageView btn)
  {
    btn.setOnClickListener(new DeleteRequestClickListener(this));
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new UntowardEffectListHandler(this);

  private void loadData()
  {
    list = null;
    list = dataManager.loadList();

    // Needs layoutNoList, btnRight and adapter to exist, so initViews and initGridView must
    // already have run.
    refreshEmptyState();
  }

  private void initGridView()
  {
    gridView = (GridView) this.findViewById(R.id.gv_unto_list);
    adapter = new UntowardEffectListAdapter(this, this);
    gridView.setAdapter(adapter);
    setGridItemClick(gridView);
  }

  private void initViews()
  {
    TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
    String title = getResources().getString(R.string.unto_title_list);
    txtTitle.setText(title);

    btnLeft = (Button) this.findViewById(R.id.btn_left);
    btnLeft.setVisibility(View.VISIBLE);
    btnLeft.setOnClickListener(this);

    btnRight = (Button) this.findViewById(R.id.btn_right);
    btnRight.setVisibility(View.VISIBLE);
    btnRight.setBackgroundResource(R.drawable.style_btn_untowardeffectadd);
    btnRight.setOnClickListener(this);
    layoutNoList = this.findViewById(R.id.layout_nolist);
    layoutNoList.setVisibility(View.INVISIBLE);
    btnAddUnto = (Button) this.findViewById(R.id.btn_add_unto);
    btnAddUnto.setOnClickListener(this);
  }

  /**
   * Makes exactly one add control visible. With one or more records the title's right button
   * shows; with zero the empty panel shows, and that panel holds btn_add_unto.
   */
  final void refreshEmptyState()
  {
    if (list.size() > 0)
    {
      layoutNoList.setVisibility(View.INVISIBLE);
      btnRight.setVisibility(View.VISIBLE);
    }
    else
    {
      layoutNoList.setVisibility(View.VISIBLE);
      btnRight.setVisibility(View.INVISIBLE);
    }

    // Runs after the visibility switch on both branches, so the grid is refreshed whether or not
    // the list is empty.
    adapter.refresh();
  }

  protected void setupDialog(PromptDialog dialog)
  {
    dialog.setSubmitButton(getString(R.string.btn_commit),
        new ConfirmDeleteClickListener(this));

    this.dialog.setCancelTextOnly(getString(R.string.btn_return));

    this.dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // Request code 1 matches startActivityForResult in onClick, and only result code 10 triggers a
    // reload; any other result leaves the current list as it is.
    case 1:
      if (resultCode == 10)
      {
        loadData();
      }
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_left:
      finish();
      break;
    case R.id.btn_right:
    case R.id.btn_add_unto:
      Intent intent = new Intent(this, UntowardEffectDetailActivity.class);
      Bundle buildBundle = new Bundle();
      // The detail screen gets showtype 0 under the key "showtype" from both add buttons.
      buildBundle.putInt("showtype", 0);
      intent.putExtras(buildBundle);
      startActivityForResult(intent, 1);
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_untowardeffectlist);

    // initGridView is called after initViews, and loadData runs last because it uses views and the
    // adapter from both calls.
    initViews();
    initGridView();
    loadData();
  }

}
