/*
 * Grid dialog for choosing one string from a list. showItems stores the list and the preselected
 * index, refreshes the adapter and shows the dialog. Tapping a grid item records selectedIndex and
 * selectedItem, calls the select listener with the submit button as the view, and closes the
 * dialog. The cancel button, the submit button and the default area only close it. The adapter and
 * the item click listener read this object's package-visible fields directly.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StringListDialog implements View.OnClickListener {
	/**
	 * Raw list; the adapter and the click listener cast each entry to String.
	 */
	ArrayList items = null;
	private Dialog dialog;
	Activity activity;
	
	private View frameLayout;
	private TextView titleView;
	Button submitButton;
	private Button cancelButton;
	View.OnClickListener selectListener;
	StringListAdapter adapter;
	private GridView gridView = null;
	
	/**
	 * Mirrored onto the submit button's tag, so the select listener can read it from the view it
	 * receives.
	 */
	public int submitTag = 0;
	public int selectedIndex;
	public String selectedItem;
	
	public StringListDialog(Activity activity) {
		this.activity = activity;
		
		View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_stringlist, null);
		initViews(view);
		initGrid(view);
		initDialog(view);
	}
	

	private void initViews(View view) {
		frameLayout = view.findViewById(R.id.layout_frame);
		frameLayout.setOnClickListener(this);
		
		titleView = (TextView) view.findViewById(R.id.txt_title);
		
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		
		View layout = view.findViewById(R.id.layout_default);
		layout.setOnClickListener(this);
	}
	
	private void initGrid(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_string_list);
		adapter = new StringListAdapter(this, activity);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new StringListItemClickListener(this));
	}
	
	private void initDialog(View view) {
		dialog = new Dialog(activity, R.style.FilterDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new StringListDismissListener(this));

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(view);
	}
	
	
	/**
	 * Uses cancel rather than dismiss, so the cancel listener runs too.
	 */
	protected void dismiss() {
		if ((dialog != null) && (dialog.isShowing()))
			dialog.cancel();
	}
	
	public void setSubmitTag(int submitTag) {
		this.submitTag = submitTag;
		submitButton.setTag(submitTag);
	}
	
	/**
	 * selection is the index to highlight; a value outside the list highlights no row.
	 */
	public void showItems(int selection, ArrayList items) {
		selectedIndex = selection;
		this.items = items;
		
		adapter.refresh();
		if ((dialog != null) && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void setSelectListener(View.OnClickListener listener) {
		selectListener = listener;
	}
	
	public void setTitle(String name) {
		titleView.setText(name);
	}


	@Override
	public void onClick(View view) {
		// layout_frame is also routed here but matches no case, so taps on it are ignored.
		switch (view.getId()) {
		case R.id.btn_cancel:
		case R.id.layout_default:
		case R.id.btn_submit:
			dismiss();
			break;
		}
	}

}
