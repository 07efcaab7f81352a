/*
 * Shows a multi-choice grid of the diseases under one DiseaseCategory. show points diseases at the
 * category's children and keeps a reference to the caller's items list. DiseaseItemClickListener
 * then adds or removes Disease entries in that same list as cells are tapped, so the caller sees
 * the choice without anything being returned. Submit, cancel, the layout_default view and an
 * outside touch all close the dialog.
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
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.ArrayList;

public class DiseaseSelectDialog implements View.OnClickListener
{
	private Activity        activity;           

	private Dialog dialog;			
	public boolean			enabled				= false;			

	private View			frameView;			
	private TextView		titleView;			
	Button					submitButton;		
	private Button			cancelButton;		

	/**
	 * Caller's list of chosen Disease objects, edited in place by item clicks; it must be non-null
	 * before a cell is tapped.
	 */
	public ArrayList        items       = null;
	public ArrayList		diseases	= null;
	public DiseaseCategory			selected	= null;
	private GridView        gridView    = null;

	DiseaseAdapter          adapter;
	View.OnClickListener	confirmListener;

	@SuppressLint("InflateParams")
	public DiseaseSelectDialog(Activity activity)
	{
		this.activity = activity;

		LayoutInflater layoutInflater = this.activity.getLayoutInflater();

		View view = layoutInflater.inflate(R.layout.dialog_disease_selectinfo, null);

		bindViews(view);

		setupGrid(view);

		setupDialog(view);
	}


	// UI
	private void bindViews(View view)
	{
		frameView = view.findViewById(R.id.layout_frame);
		// The frame's id reaches the default branch of onClick, so taps inside the body are
		// consumed without closing the dialog.
		frameView.setOnClickListener(this);

		titleView = (TextView)view.findViewById(R.id.txt_title);

		submitButton = (Button)view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);

		cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

		View defaultLayout = view.findViewById(R.id.layout_default);
		defaultLayout.setOnClickListener(this);
	}

	private void setupGrid(View view)
	{
		// diseases is always null at this point, so the adapter starts with an empty list until
		// show supplies a category.
		if (diseases == null) {
			diseases = new ArrayList();
		}

		gridView = (GridView)view.findViewById(R.id.gv_disease_list);
		adapter = new DiseaseAdapter(this, activity, diseases);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DiseaseItemClickListener(this));
	}

	private void setupDialog(View contentView)
	{
		dialog = new Dialog(activity, R.style.FilterDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DiseaseCancelListener(this));
		// 窗口样式
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(contentView);
	}

	public void dismiss()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.cancel();
		}

		// onHide runs after every dismiss call, whether or not the window was open.
		this.onHide();
	}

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
	public void show(ArrayList items, DiseaseCategory diseaseCate)
	{
		this.items = items;
		this.selected = diseaseCate;
		// diseaseCate must be non-null; a category whose children are null leaves diseases null
		// both for the adapter and for item clicks.
		this.diseases = this.selected.children;
		adapter.setItems(this.diseases);

		if (this.diseases != null && this.diseases.size() > 0) {
			adapter.setItems(this.diseases);
		}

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
		// Submit only closes the dialog, because the selection already lives in items.
		case R.id.btn_submit:
		{
			dismiss();
			break;
		}
		default:
			break;
		}
	}
}
