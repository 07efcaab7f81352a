/*
 * Builds a package picker dialog over a list of ProductInfo entries. The constructor inflates the
 * layout, sets the fixed title and attaches PackageAdapter, which reads packages from this object.
 * It then wires the listener classes. Tapping a package sets selected, calls selectListener and
 * closes the dialog. The cancel and default areas only close it, and outside taps cancel it.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ProductInfo;

import java.util.ArrayList;

public class PackageSelectDialog {
  
  private Activity activity;
  private View frame;
  private TextView titleView;
  private ListView listView = null;
  private PackageAdapter adapter;
  private Button cancelButton;
  private Dialog dialog;
  
  /**
   * A raw list shared with PackageAdapter and PackageItemClickListener; it may be null, in which
   * case the list shows empty.
   */
  ArrayList packages;
  View.OnClickListener selectListener;
  
  /**
   * Set by PackageItemClickListener before selectListener runs.
   */
  public ProductInfo selected;
  
  @SuppressLint("InflateParams")
  public PackageSelectDialog(Activity activity, ArrayList packages) {
    
    this.activity = activity;
    
    this.packages = packages;
    
    // view
    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_package_select, null);
    
    this.frame = view.findViewById(R.id.layout_frame);
    this.frame.setOnClickListener(new PackageFrameClickListener(this));
    
    this.titleView = (TextView) view.findViewById(R.id.txt_title);
    this.titleView.setText(R.string.package_select_title);
    
    this.listView = (ListView) view.findViewById(R.id.list_package);
    this.listView.setOnItemClickListener(new PackageItemClickListener(this));
    
    // list
    this.adapter = new PackageAdapter(this, this.activity);
    this.listView.setAdapter(this.adapter);
    this.adapter.refresh();
    
    this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    this.cancelButton.setOnClickListener(new PackageCancelClickListener(this));
    view.findViewById(R.id.layout_default).setOnClickListener(new PackageDefaultClickListener(this));
    
    this.dialog = new Dialog(this.activity, R.style.FilterDialogStyle);
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setOnCancelListener(new PackageCancelListener(this));
    
    final Window window = this.dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setContentView(view);
  }
  
  /**
   * Calling show while the dialog is already visible does nothing.
   */
  public void show() {
    if(this.dialog != null && !this.dialog.isShowing()) {
      this.dialog.show();
    }
  }
  
  public void setSelectListener(View.OnClickListener listener) {
    this.selectListener = listener;
  }
  
  /**
   * Calls cancel, so PackageCancelListener runs as well; this does nothing while the dialog is
   * hidden.
   */
  public void dismiss() {
    if(dialog != null && dialog.isShowing()) {
      dialog.cancel();
    }
  }
}
