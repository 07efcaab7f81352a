/*
 * Builds a category picker inside a transparent Dialog. The constructor inflates the layout, binds
 * the title, the cancel button and the tap areas, attaches a CategoryGridAdapter and a
 * CategoryItemClickListener to the grid, and then creates the Dialog. Callers set a title and a
 * listener, then call show with the list and the current choice. The items and selected fields are
 * shared: the adapter reads them to highlight the matching tile, and the item listener writes the
 * new choice before calling dismissListener and dismiss.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.CheckCategory;

import java.util.ArrayList;

/**
 * Grid picker for CheckCategory items inside a Dialog. The choice is kept in selected and reported
 * through dismissListener.
 */
public class CategoryDialog implements OnClickListener {
	
	/**
	 * Raw list of CheckCategory objects. The item click listener indexes it by grid position, so
	 * it must be the same list the adapter is drawing, which show ensures by handing both the same
	 * reference.
	 */
	public ArrayList items = null;
	/**
	 * Current choice, compared by categoryId when tiles are drawn; while it is null every tile is
	 * drawn plain.
	 */
	public CheckCategory selected = null;
	
	/**
	 * Called with a null view after an item is tapped, at a point where selected already holds the
	 * new choice.
	 */
	OnClickListener dismissListener;
	
	Activity activity;
	
	private View frame;
	private TextView titleText;
	private GridView gridView = null;
	CategoryGridAdapter adapter;
	
	private Button cancelButton;
	
    private Dialog dialog;
	
	@SuppressLint("InflateParams")
	public CategoryDialog(Activity activity) {
		this.activity = activity;
		LayoutInflater inflater = this.activity.getLayoutInflater();
		View contentView = inflater.inflate(R.layout.dialog_checkcategory_select, null);
		// All three steps work on the same inflated view: views are bound and the grid wired
		// before the view becomes the window's content. setTitle relies on titleText being bound
		// here.
		bindViews(contentView);
		setupGrid(contentView);
		setupDialog(contentView);
	}
	
	private void bindViews(View contentView) {
		frame = contentView.findViewById(R.id.layout_frame);
		frame.setOnClickListener(this);
		
		titleText = (TextView)contentView.findViewById(R.id.txt_title);
		
		cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		contentView.findViewById(R.id.layout_default).setOnClickListener(this);
	}

	private void setupGrid(View view) {
		// Called only from the constructor, where items is still null, so the adapter starts with
		// an empty list until show supplies one.
		if (items == null) {
			items = new ArrayList<CheckCategory>();
		}
		gridView = (GridView)view.findViewById(R.id.gv_checkcategory_list);
		adapter = new CategoryGridAdapter(this, activity, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
	}
	
	private void setupDialog(View view) {
		dialog = new Dialog(activity, R.style.FilterDialogStyle);
        // A touch outside cancels the Dialog directly, so this class's dismiss and onDismiss do
        // not run and selected keeps its value.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new CategoryDialogCancelListener(this));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(view);
	}

	public void dismiss() {
		// The guard skips cancelling a dialog that is not showing; onDismiss runs in either case.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		onDismiss();
	}
	
	public void onDismiss() {
		
	}
	
	public void setDismissListener(OnClickListener listener) {
		dismissListener = listener;
	}
	
	public void setTitle(String title) {
		titleText.setText(title);
	}
	
	@SuppressWarnings("unchecked")
	public void show(@SuppressWarnings("rawtypes") ArrayList categoryItems, CheckCategory selectedCategory) {
		// The caller's list is stored by reference, not copied, and the same reference is passed
		// to the adapter below.
		items = categoryItems;
		selected = selectedCategory;
		adapter.setItems(items);
		// Calling show while the dialog is already visible only swaps the items and redraws the
		// highlight.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button and the default area close the picker here; grid taps go through
		// CategoryItemClickListener.
		switch (v.getId()) {
		case R.id.btn_cancel:
		case R.id.layout_default:
			dismiss();
			break;
		}
	}
}
