/*
 * Shows a single-choice list of DataPoint options taken from Question objects. show stores a mode
 * and the questions, and fillSelected copies a slice of their options into selectedOptions.
 * LnAdapter draws those options, and LnItemClickListener toggles their status. This class is the
 * click listener for its own buttons and areas. Each of them closes the dialog through dismiss,
 * and the cancel that follows runs LnCancelListener, which calls selectListener.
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
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.ArrayList;

public class LnSelectDialog implements View.OnClickListener {
  private Activity activity;
  private Dialog dialog;
  private View frame;
  private TextView titleView;
  private Button cancelButton;
  Button commitButton;
  
  private ListView listView = null;
  private LnAdapter adapter;
  
  /**
   * Chooses which option slice fillSelected copies; only the value 3 is treated specially.
   */
  private int mode;
  public ArrayList options;
  /**
   * Holds the same DataPoint objects as the questions, so status changes made in the list are
   * visible through options too.
   */
  ArrayList selectedOptions = new ArrayList();;
  View.OnClickListener selectListener;
  
  @SuppressLint("InflateParams")
  public LnSelectDialog(Activity activity) {
    
    this.activity = activity;
    
    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_lnlist, null);
    
    this.bindViews(view);
    this.initList(view);
    this.initDialog(view);
  }
  
  private void bindViews(View view) {
    this.frame = view.findViewById(R.id.layout_frame);
    this.frame.setOnClickListener(this);
    
    this.titleView = (TextView) view.findViewById(R.id.txt_title);
    this.commitButton = (Button) view.findViewById(R.id.btn_commit);
    this.commitButton.setOnClickListener(this);
    this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    this.cancelButton.setOnClickListener(this);
    
    view.findViewById(R.id.layout_default).setOnClickListener(this);
  }
  
  /**
   * selectedOptions is cleared at the start of each pass, so after the loop it holds only the last
   * question's slice. An empty options list leaves its previous contents in place. In mode 3 it
   * takes indices 6 to 8, which needs at least 9 options. In any other mode it takes index 9 to
   * the end; for example, 12 options give indices 9, 10 and 11.
   */
  private void fillSelected() {
    for(int i=0; i<this.options.size(); i++) {
      Question q = (Question) this.options.get(i);
      this.selectedOptions.clear();
      if(mode == 3) {
        for (int y=6; y<9; y++) {
          this.selectedOptions.add((DataPoint) q.options.get(y));
        }
      } else {
        for (int y=9; y<q.options.size(); y++) {
          this.selectedOptions.add((DataPoint) q.options.get(y));
        }
      }
    }
  }
  
  private void initList(View view) {
    this.listView = (ListView) view.findViewById(R.id.list_ln);
    this.adapter = new LnAdapter(this, this.activity);
    this.listView.setAdapter(adapter);
    this.listView.setOnItemClickListener(new LnItemClickListener(this));
  }
  
  private void initDialog(View view) {
    this.dialog = new Dialog(this.activity, R.style.FilterDialogStyle);
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setOnCancelListener(new LnCancelListener(this));
    
    Window window = this.dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setContentView(view);
  }
  
  public void dismiss() {
    if(this.dialog != null && this.dialog.isShowing()) {
      this.dialog.cancel();
    }
  }
  
  /**
   * Both fields must be set before fillSelected runs, and options must be non-null.
   */
  public void show(int mode, ArrayList options) {
    this.mode = mode;
    this.options = options;
    this.fillSelected();
    this.adapter.refresh();
    if(this.dialog != null && !this.dialog.isShowing()) {
      this.dialog.show();
    }
  }
  
  public void setSelectListener(View.OnClickListener listener) {
    this.selectListener = listener;
  }
  
  public void setTitle(String title) {
    this.titleView.setText(title);
  }
  
  /**
   * Commit, cancel and the default area all dismiss the dialog. The frame also uses this listener,
   * but its click matches no case and does nothing.
   */
  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.btn_commit:
        this.dismiss();
        break;
      case R.id.btn_cancel:
      case R.id.layout_default:
      	this.dismiss();
      	break;
    }
  }
}
