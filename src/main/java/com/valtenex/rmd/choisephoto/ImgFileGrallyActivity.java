/*
 * Shows one folder's pictures in a grid and lets the user tick up to selectLimit of them. The
 * folder, the limit and any earlier selection arrive in the intent extras. The grid adapter holds
 * the same selectedPaths list, and ItemCheckHandler edits it. Each tap sets the list as a
 * RESULT_OK result, and the done button sets it under code 101 before closing.
 */
package com.valtenex.rmd.choisephoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.BaseActivity;

import java.util.ArrayList;

public class ImgFileGrallyActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;

	int selectLimit = 1;
	
	GridView gridView;
	PicFolder folder;
	ArrayList selectedPaths;
	Bundle extras;
	
	PicGridAdapter adapter;
	ImageLoader loader;
	
	ItemCheckListener itemListener = new ItemCheckHandler(this);
	
	/**
	 * A folder named Camera with 2 of 5 picked shows "Camera (2/5)".
	 */
	final void updateTitle() {
		int countSel = this.selectedPaths.size();
		String strTitle = folder.name + " (";
		strTitle += String.valueOf(countSel);
		strTitle += "/";
		strTitle += String.valueOf(this.selectLimit);
		strTitle += ")";
		titleView.setText(strTitle);
	}
	
	/**
	 * With canFinish true the result code is 101, which the folder list treats as finished. With
	 * false it is RESULT_OK, so the caller only updates its selection.
	 */
	void finishWithResult(boolean canFinish) {
		Intent intent = new Intent();
		intent.putExtra("picfilepath_list", this.selectedPaths);
		if (canFinish) {
			setResult(101, intent);
		} else {
			setResult(RESULT_OK, intent);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			finishWithResult(true);
			
			ImgFileGrallyActivity.this.finish();
			break;
		case R.id.btn_left:
			// Back closes without setting a new result, so the caller gets the result from the
			// last tap, if there was one.
			ImgFileGrallyActivity.this.finish();
			break;
		default:
			break;
		}
		
	}
	
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgfilegrally);
		
		extras = getIntent().getExtras();
		folder = (PicFolder) extras.getParcelable("data");
		selectLimit = extras.getInt("canselect_count");
		selectedPaths = extras.getStringArrayList("picfilepath_list");
		// No list in the extras means nothing is picked yet.
		if (selectedPaths == null) {
			selectedPaths = new ArrayList();
		}
		
		titleView = (TextView) findViewById(R.id.txt_title);
		updateTitle();
		
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(0);//避免使用父组件的背景
		rightButton.setText(getResources().getString(R.string.btn_done));
		
		
		gridView = (GridView) findViewById(R.id.grid_pic);
		
		adapter = new PicGridAdapter(this, folder.paths, itemListener);
		
		gridView.setAdapter(adapter);
		
		// The adapter gets the same list object, so it sees later edits made by ItemCheckHandler.
		adapter.setSelectedPaths(selectedPaths, true);
		
		
		loader = new ImageLoader(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
