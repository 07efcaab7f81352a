/*
 * Grid dialog that edits one field of an AdverseEffect, chosen by selection. With 1 it picks the
 * effect type from a list fetched over the network; with 2 it picks a duration from a fixed local
 * list. The constructor builds the views, grid and dialog, then starts the fetch or loads the
 * defaults. On success, the load callback fills items, sets loaded and swaps the progress panel
 * for the grid. Item taps write straight into adverseEffect, and every cancel through dismiss
 * calls the select listener with the submit button.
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
import com.valtenex.rmd.api.UnreadCountRequest;
import com.valtenex.rmd.model.AdverseEffect;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class UntowardEffectDialog implements View.OnClickListener {
	/**
	 * Only 1 and 2 are handled; any other value loads nothing.
	 */
	int selection = 0;
	/**
	 * Set only by a successful fetch; show checks it before rebuilding displayItems.
	 */
	boolean loaded = false;
	ArrayList items = null;
	/**
	 * Points at items or defaultItems, depending on selection; the adapter reads only this list.
	 */
	ArrayList displayItems = null;
	private ArrayList defaultItems = null;

	private Dialog dialog;
	private UnreadCountRequest request = new UnreadCountRequest(-1);
	Activity activity;
	GridView gridView = null;

	AdverseEffect adverseEffect;

	private View frameLayout;
	private TextView titleView;
	View emptyLayout;
	TextView emptyText;
	Button refreshButton;
	Button submitButton;
	private Button cancelButton;

	View.OnClickListener selectListener;
	UntowardEffectAdapter adapter;

	public UntowardEffectDialog(Activity activity, AdverseEffect effect, int selection) {
		this.activity = activity;
		this.selection = selection;
		this.adverseEffect = effect;
		// A fresh AdverseEffect lets the adapter and click listener use it without null checks;
		// otherwise the caller's object is edited in place.
		if (this.adverseEffect == null) {
			this.adverseEffect = new AdverseEffect();
		}

		View view = this.activity.getLayoutInflater().inflate(
				R.layout.dialog_untowardeffect_selectinfo, null);
		initViews(view);
		initGrid(view);
		initDialog(view);

		// Runs after the views exist, since both paths touch the grid and the empty panel.
		switch (this.selection) {
		case 1:
			requestEffects();
			break;
		case 2:
			loadDefaults();
			break;
		}
	}

	private void initViews(View view) {
		frameLayout = view.findViewById(R.id.layout_frame);
		frameLayout.setOnClickListener(this);

		titleView = (TextView) view.findViewById(R.id.txt_title);

		emptyLayout = view.findViewById(R.id.layout_nolist);
		emptyText = (TextView) view.findViewById(R.id.txt_nolist);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		submitButton = (Button) view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);

		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

		View layout = view.findViewById(R.id.layout_default);
		layout.setOnClickListener(this);
	}

	private void initGrid(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_untowardeffect_list);
		adapter = new UntowardEffectAdapter(this, activity);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new UntowardEffectItemClickListener(this));
	}

	private void initDialog(View view) {
		dialog = new Dialog(activity, R.style.FilterDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new UntowardEffectDismissListener(this));

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(view);
	}

	private void requestEffects() {
		// Hides the grid and the refresh button while the request runs; on failure the callback
		// shows the button again.
		emptyLayout.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.INVISIBLE);
		emptyText.setText(activity.getResources().getString(R.string.oper_requesting));
		refreshButton.setVisibility(View.INVISIBLE);
		request.sendUnreadCount(new UntowardEffectLoadCallback(this));
	}
	
	private void loadDefaults() {
		defaultItems = AdverseEffect.durationChoices();
		emptyLayout.setVisibility(View.INVISIBLE);
		gridView.setVisibility(View.VISIBLE);
		
		refreshDisplayItems();
		adapter.refresh();
	}

	/**
	 * Package-visible so the load callback can call it after new items arrive.
	 */
	final void refreshDisplayItems() {
		switch (selection) {
		case 1:
			displayItems = items;
			break;
		case 2:
			displayItems = defaultItems;
			break;
		}

	}

	public void show() {
		// Before a successful fetch there is nothing new to bind.
		if (loaded) {
			refreshDisplayItems();
			adapter.refresh();
		}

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

	public void dismiss() {
		// cancel fires UntowardEffectDismissListener, which notifies the select listener.
		if ((dialog != null) && (dialog.isShowing()))
			dialog.cancel();
	}

	public void cancelRequest() {
		request.cancel();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Retries the fetch from the error panel.
		case R.id.btn_refresh:
			requestEffects();
			break;
		case R.id.btn_cancel:
		case R.id.layout_default:
		case R.id.btn_submit:
			dismiss();
			break;
		}
	}

}
