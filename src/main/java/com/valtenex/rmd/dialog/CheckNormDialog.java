/*
 * Shows a single-choice grid of IndicatorItem entries in a dialog with a transparent window
 * background. The constructor inflates the layout, binds the buttons, builds the grid with a
 * CheckNormAdapter and creates the window. show then supplies the list and the current choice,
 * which the adapter and CheckNormItemClickListener read back through the package-visible fields. A
 * tap on a cell sets selected, calls the confirm listener and closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.IndicatorItem;

import java.util.ArrayList;

public class CheckNormDialog implements View.OnClickListener
{
	Activity				activity;
	
	private Dialog dialog;			

	private View			frameView;			
	private TextView		titleView;			
	private Button			cancelButton;		

	/**
	 * This is the same list reference the adapter renders, and item clicks index into it; show
	 * keeps the two in step by passing it to setItems.
	 */
	public ArrayList        items       = null;
	public IndicatorItem    selected    = null;
	private GridView        gridView    = null;
	
	CheckNormAdapter        adapter;
	View.OnClickListener	confirmListener;

	
	public CheckNormDialog(Activity activity)
	{
		this.activity = activity;

		LayoutInflater layoutInflater = this.activity.getLayoutInflater();
		@SuppressLint("InflateParams")
		View view = layoutInflater.inflate(R.layout.dialog_checknorm_select, null);

		// The grid and the window are built from the same inflated view, and adapter must exist
		// before show calls setItems on it.
		bindViews(view);

		setupGrid(view);

		setupDialog(view);
	}


	// UI
	private void bindViews(View view)
	{
		frameView = view.findViewById(R.id.layout_frame);
		// The frame's id reaches the default branch of onClick, so a tap inside the dialog body is
		// consumed without closing it.
		frameView.setOnClickListener(this);

		titleView = (TextView)view.findViewById(R.id.txt_title);

		cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

		View defaultLayout = view.findViewById(R.id.layout_default);
		defaultLayout.setOnClickListener(this);
	}

	private void setupGrid(View view)
	{
		// items is always null here because the constructor runs before any show call, so the
		// adapter starts with an empty list.
		if (items == null)
		{
			items = new ArrayList();
		}
		gridView = (GridView)view.findViewById(R.id.gv_checknorm_list);
		adapter = new CheckNormAdapter(this, activity, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CheckNormItemClickListener(this));
	}

	private void setupDialog(View contentView)
	{
		dialog = new Dialog(activity, R.style.FilterDialogStyle);
		// Touching outside the window cancels it, which has the same effect as dismiss minus the
		// onHide call.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new CheckNormCancelListener(this));
		// 窗口样式
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(contentView);
	}

	public void dismiss()
	{
		// cancel fires the registered CheckNormCancelListener; onHide runs even when the dialog
		// was not showing.
		if (dialog != null && dialog.isShowing())
		{
			dialog.cancel();
		}

		this.onHide();
	}

	/**
	 * Empty hook run after every dismiss call; a subclass can override it.
	 */
	public void onHide()
	{
		
	}

	public void setConfirmListener(View.OnClickListener listener)
	{
		this.confirmListener = listener;
	}


	public void setTitle(String title)
	{
		titleView.setText(title);
	}

	/**
	 * 显示对话框
	 */
	public void show(ArrayList items, IndicatorItem selected)
	{
		this.items = items;
		this.selected = selected;

		adapter.setItems(this.items);

		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}


	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		switch (id)
		{
		case R.id.btn_cancel:
		case R.id.layout_default:
		{
			dismiss();
			break;
		}
		default:
			break;
		}
	}
}
