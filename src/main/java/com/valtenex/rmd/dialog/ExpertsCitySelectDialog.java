/*
 * Builds and runs a city picker dialog over a grid of RegionCount entries. The constructor
 * inflates the layout and wires the listener classes. It then shows either an empty-state view or
 * a grid backed by CityAdapter, which reads cities and selected from this object. Picking a city
 * sets selected, notifies selectListener and closes the dialog; the cancel, submit and default
 * areas only close it. Closing goes through dismiss, which cancels the underlying Dialog.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.RegionCount;

import java.util.ArrayList;

public class ExpertsCitySelectDialog {
  
  Activity activity;
  private View frame;
  private TextView titleText;
  private View emptyView;
  private GridView gridView = null;
  private CityAdapter adapter;
  private Button cancelButton;
  private Dialog dialog;
  
  /**
   * A raw list of RegionCount shared with CityAdapter and ExpertsCityItemClickListener; it must be
   * non-null.
   */
  ArrayList cities;
  /**
   * Used as the view argument passed to selectListener; clicking the button itself only dismisses
   * the dialog.
   */
  Button submitButton;
  View.OnClickListener selectListener;
  /**
   * Compared by provinceCode to choose which city is highlighted; null means none is.
   */
  public RegionCount selected;
  
  public ExpertsCitySelectDialog(Activity activity, ArrayList cities) {
    this(activity, cities, null);
  }
  
  @SuppressLint("InflateParams")
  public ExpertsCitySelectDialog(Activity activity, ArrayList cities, RegionCount selected) {
    
    this.activity = activity;
    
    this.cities = cities;
    this.selected = selected;
    
    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_dr_city_select, null);
    
    this.frame = view.findViewById(R.id.layout_frame);
    this.frame.setOnClickListener(new ExpertsCityFrameClickListener(this));
    
    this.titleText = (TextView) view.findViewById(R.id.txt_title);
    
    this.emptyView = view.findViewById(R.id.layout_nolist);
    this.gridView = (GridView) view.findViewById(R.id.list_city);
    // With an empty list, neither the adapter nor the item listener is set, so adapter stays null,
    // which setSelected checks for.
    if(this.cities.isEmpty()) {
      this.showEmpty();
    } else {
      this.showList();
      this.gridView.setOnItemClickListener(new ExpertsCityItemClickListener(this));
      
      this.adapter = new CityAdapter(this, this.activity);
      this.gridView.setAdapter(this.adapter);
    }
    
    this.submitButton = (Button) view.findViewById(R.id.btn_submit);
    this.submitButton.setOnClickListener(new ExpertsCitySubmitClickListener(this));
    
    this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    this.cancelButton.setOnClickListener(new ExpertsCityCancelClickListener(this));
    
    view.findViewById(R.id.layout_default).setOnClickListener(new ExpertsCityDefaultClickListener(this));
    
    this.dialog = new Dialog(this.activity, R.style.FilterDialogStyle);
    // A tap outside cancels the dialog, which also runs ExpertsCityCancelListener.
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setOnCancelListener(new ExpertsCityCancelListener(this));
    
    final Window window = this.dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setContentView(view);
  }
  
  private void showEmpty() {
    this.emptyView.setVisibility(View.VISIBLE);
    this.gridView.setVisibility(View.INVISIBLE);
  }
  
  private void showList() {
    this.emptyView.setVisibility(View.INVISIBLE);
    this.gridView.setVisibility(View.VISIBLE);
  }
  
  public void reset() {
  }
  
  /**
   * Shows the dialog only when it is not already showing. Before that, it keeps the keyboard
   * hidden on both the dialog window and the activity window.
   */
  public void show() {
    if(dialog != null && !dialog.isShowing()) {
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      
      WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
      
      dialog.show();
    }
  }
  
  public void setSelectListener(View.OnClickListener listener) {
    this.selectListener = listener;
  }
  
  /**
   * Redraws the grid so the new selection's highlight appears; with an empty list there is no
   * adapter and nothing to redraw.
   */
  public void setSelected(RegionCount selected) {
    this.selected = selected;
    if(this.adapter != null) {
      this.adapter.refresh();
    }
  }
  
  public void setTitle(String title) {
    this.titleText.setText(title);
  }
  
  /**
   * Calls cancel rather than dismiss on the Dialog, so ExpertsCityCancelListener also runs;
   * calling this while the dialog is hidden does nothing.
   */
  public void dismiss() {
    if(dialog != null && dialog.isShowing()) {
      dialog.cancel();
    }
  }
}
