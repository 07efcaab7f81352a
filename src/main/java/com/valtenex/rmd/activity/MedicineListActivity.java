/*
 * Shows the user's stored medicine records in a grid and opens MedicineDetailActivity to add one.
 * loadMedicines reads the records from UserMedicineStore, and refreshView switches between the
 * grid and an empty view. Both add buttons start the detail screen in add mode with request code
 * 1, and a return with result code 10 reloads the list.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.UserMedicineStore;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.MedicineUsage;

import java.util.ArrayList;

/**
 * 类说明 用药信息列表界面
 */
@SuppressLint("InflateParams")
public class MedicineListActivity extends BaseActivity implements View.OnClickListener {


	private Button leftButton = null;
	// “添加”按钮，位于顶部右侧
	private Button rightButton = null;
	// “添加”按钮，位于空界面中
	private Button addButton = null;
	private View emptyView;

	private GridView gridView = null;

	MedicineUsage selectedMedicine;

	UserMedicineStore medicineManager = new UserMedicineStore();
	ArrayList<MedicineUsage> medicines = null;
	private MedicineListAdapter adapter;
	
	PromptDialog confirmDialog = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MedicineListHandler(this);

	/**
	 * With no records, the empty view, which has its own add button, is shown and the top add
	 * button is hidden; otherwise the reverse. medicines must already be loaded before this runs.
	 */
	final void refreshView() {
		if (medicines.size() > 0) {
			emptyView.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		}

		adapter.refresh();
	}

	/**
	 * 加载药品信息数据，并且刷新界面显示
	 */
	private void loadMedicines() {
		// Replaces the list with a fresh load from the store, then redraws.
		medicines = null;
		medicines = medicineManager.loadList();

		refreshView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case 1:
				// Only a return from the detail screen with result code 10, which its
				// finishWithResult sets, triggers a reload.
				if(10==resultCode){
					// 刷新列表
					loadMedicines();
				}
                break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		// 打开药品添加界面
		case R.id.btn_right:
		case R.id.btn_add_medicine:
			// showtype 0 opens the detail screen in add mode with an empty record.
			Intent intent = new Intent(this, MedicineDetailActivity.class);
			Bundle data = new Bundle();
			data.putInt("showtype", 0);
			intent.putExtras(data);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicinelist);

		((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.medi_title_list));

		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.style_btn_mediadd);
		rightButton.setOnClickListener(this);
		// 空界面的引用，显示或隐藏
		emptyView = findViewById(R.id.layout_nolist);
		// 空界面中的添加按钮，添加药品
		addButton = (Button) findViewById(R.id.btn_add_medicine);
		addButton.setOnClickListener(this);

		gridView = (GridView) findViewById(R.id.gv_medicine_list);
		adapter = new MedicineListAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MedicineListItemClickListener(this));

		// Loads last, because refreshView uses the adapter and views set up above.
		loadMedicines();
	}
}
