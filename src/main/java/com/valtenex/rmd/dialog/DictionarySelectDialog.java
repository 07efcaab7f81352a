/*
 * Shows a modal grid for picking one dictionary entry and reports the choice through the public
 * selectedCode and selectedName. show() displays a list supplied by the caller. The refresh button
 * instead requests data through IdRequest, whose DictionaryRequestCallback fills four group
 * caches, and applyFilter() points currentItems at the cache for the current type. A cell tap and
 * the cancel, submit and default-area clicks end in dismiss(), which cancels the Dialog so
 * DictionaryCancelListener notifies the caller, and then cancels any pending request.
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
import com.valtenex.rmd.api.IdRequest;

import java.util.ArrayList;

public class DictionarySelectDialog implements View.OnClickListener
{
	Activity activity;
	private Dialog dialog;
	private TextView titleText;
	View noListLayout;
	TextView noListText;
	Button refreshButton;
	GridView listGrid = null;
	DictionaryAdapter adapter;
	private Button cancelButton;
	Button submitButton;
	
	View.OnClickListener cancelListener;
	
	private View frameView;
	
	/**
	 * Compared by key in the adapter and in the item click. It is set by show(), by a tap, and by
	 * the adapter when it draws the matching row.
	 */
	public String selectedCode;
	public String selectedName;
	/**
	 * Group number from show(); applyFilter() maps 25 to 28 onto the caches and ignores other
	 * values.
	 */
	private int type;
	
	/**
	 * Per-group caches, one for each groupKey from "25" to "28". Each successful response refills
	 * them.
	 */
	ArrayList itemsType25 = new ArrayList();
	ArrayList itemsType26 = new ArrayList();
	ArrayList itemsType27 = new ArrayList();
	ArrayList itemsType28 = new ArrayList();

	/**
	 * Read by the adapter through this dialog, so reassigning it needs adapter.refresh() to
	 * redraw.
	 */
	ArrayList currentItems = new ArrayList(); // 当前展示的数据列表

	private IdRequest requestController = null;

	@SuppressLint("InflateParams")
	public DictionarySelectDialog(Activity act)
	{
		this.activity = act;

		// 创建dialog的view
		View v = activity.getLayoutInflater().inflate(R.layout.dialog_dictionary_selectinfo, null);

		this.bindViews(v);

		// 构建List
		this.setupGrid(v);

		// 创建dialog
		this.setupDialog(v);
	}

	private void bindViews(View v)
	{
		frameView = v.findViewById(R.id.layout_frame);
		// Frame clicks fall to the default case of onClick() and do nothing, so tapping the frame
		// leaves the dialog open.
		frameView.setOnClickListener(this);

		titleText = (TextView)v.findViewById(R.id.txt_title);

		noListLayout = v.findViewById(R.id.layout_nolist);
		noListText = (TextView)v.findViewById(R.id.txt_nolist);
		refreshButton = (Button)v.findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		submitButton = (Button)v.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);

		cancelButton = (Button)v.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

		View dv = v.findViewById(R.id.layout_default);
		dv.setOnClickListener(this);
	}

	private void setupGrid(View v)
	{
		this.listGrid = (GridView)v.findViewById(R.id.gv_dictionary_list);

		adapter = new DictionaryAdapter(this, this.activity);
		this.listGrid.setAdapter(adapter);

		this.listGrid.setOnItemClickListener(new DictionaryItemClickListener(this));
	}

	// 展示加载状态并重新请求数据
	private void showLoading()
	{
		this.noListLayout.setVisibility(View.VISIBLE);
		this.listGrid.setVisibility(View.INVISIBLE);

		noListText.setText(activity.getResources().getString(R.string.oper_requesting));
		refreshButton.setVisibility(View.INVISIBLE);

		// Created on the first refresh and reused afterwards; until then cancelRequest() has
		// nothing to cancel.
		if (this.requestController == null)
		{
			this.requestController = new IdRequest(-1);
		}

		this.requestController.requestItem(new DictionaryRequestCallback(this));
	}

	private void setupDialog(View v)
	{
		this.dialog = new Dialog(this.activity, R.style.FilterDialogStyle);
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setOnCancelListener(new DictionaryCancelListener(this));

		Window mdialogWindow = this.dialog.getWindow();
		mdialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		mdialogWindow.setContentView(v);
	}

	private void applyFilter()
	{
		// With a type outside 25 to 28, currentItems keeps the list that show() passed in.
		if (this.type == 25)
		{
			this.currentItems = this.itemsType25;
		}
		else if (this.type == 26)
		{
			this.currentItems = this.itemsType26;
		}
		else if (this.type == 27)
		{
			this.currentItems = this.itemsType27;
		}
		else if (this.type == 28)
		{
			this.currentItems = this.itemsType28;
		}

		// 更新整个列表
		this.adapter.refresh();
	}

	public void dismiss()
	{
		// 关闭dialog
		if (this.dialog != null)
		{
			if (this.dialog.isShowing())
			{
				// Dialog.cancel() fires DictionaryCancelListener, so the caller is notified. An
				// outside touch cancels the Dialog directly and does not reach the request cancel
				// below.
				this.dialog.cancel();
			}
		}

		// 取消当前尚在进行的网络请求
		cancelRequest();
	}

	public void setCancelListener(View.OnClickListener l)
	{
		this.cancelListener = l;
	}

	public void setTitle(String title)
	{
		this.titleText.setText(title);
	}

	public void show(String selectedCode, int type, ArrayList allList)
	{
		// 记录传入的参数
		this.selectedCode = selectedCode;
		this.type = type;
		this.currentItems = allList;

		this.noListLayout.setVisibility(View.VISIBLE);
		this.listGrid.setVisibility(View.INVISIBLE);
		// The requesting text is set first, then either hidden along with its layout or replaced
		// by the error text below.
		this.noListText.setText(activity.getResources().getString(R.string.oper_requesting));
		this.refreshButton.setVisibility(View.INVISIBLE);

		// 显示出列表
		if (this.currentItems != null)
		{
			this.noListLayout.setVisibility(View.INVISIBLE);
			this.listGrid.setVisibility(View.VISIBLE);

			// 更新整个列表
			this.adapter.refresh();
		}
		else 
		{
			// A null list is handled like a failed request, and the refresh button is left for
			// fetching data.
			this.listGrid.setVisibility(View.INVISIBLE);
			this.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
			this.refreshButton.setVisibility(View.VISIBLE);
		}
		
		if (this.dialog != null)
		{
			if (this.dialog.isShowing() == false)
			{
				this.dialog.show();
			}
		}
	}

	public void cancelRequest()
	{
		if (this.requestController != null)
		{
			this.requestController.cancel();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		// If the request completes after this click returns, applyFilter() has already bound
		// currentItems to a cache. The callback then refills that same list in place and redraws
		// the grid.
		case R.id.btn_refresh:
			{
				// 重新请求数据
				showLoading();

				// 尝试显示列表
				applyFilter();
			}
			break;

		case R.id.btn_cancel:
		case R.id.layout_default:
		case R.id.btn_submit:
			dismiss();
			break;

		default:
			break;
		}
	}
}
