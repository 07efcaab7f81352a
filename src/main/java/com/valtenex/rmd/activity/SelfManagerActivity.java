/*
 * Shows a three-entry self-management menu in a grid, with a top-right toggle for the data upload
 * mode kept in AppStatus. onCreate fills parallel title and icon lists from resources and hands
 * this activity to SelfManagerAdapter and SelfManagerItemClickListener. The toggle switches the
 * stored mode between 0 and 1 and swaps the button icon to match. The back key and the left button
 * return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SelfManagerActivity extends BaseActivity implements OnClickListener{
	
	private Button btnLeft = null;
	private Button btnRight = null;
	private GridView managerGrid = null;
	/**
	 * Parallel lists: index 0 is medication, 1 is untoward effects and 2 is the check report. Any
	 * change must keep the two lists the same length and order.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<Integer> icons = new ArrayList<Integer>();
	
	private SelfManagerAdapter managerAdapter;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(this, MainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
        	return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_left:
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.btn_right:
				// Mode 0 means only-wifi upload, matching the btn_onlywifi icon, and 1 means all
				// networks. Any stored value other than 0 is treated as all-network, so the next
				// tap sets it to 0.
				if(AppStatus.getDataUploadMode() == 0){
					AppStatus.setDataUploadMode(1);
					showToast("已关闭仅wifi上传离线信息功能，请注意手机流量");
					btnRight.setBackgroundResource(R.drawable.btn_allnetwork);
				}else{
					AppStatus.setDataUploadMode(0);
					showToast("已开启仅wifi上传离线信息功能");
					btnRight.setBackgroundResource(R.drawable.btn_onlywifi);
				}
				break;
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfmanager);
        
        titles.add(getResources().getString(R.string.title_medicine_manager));
        titles.add(getResources().getString(R.string.title_untowardeffect_manager));
        titles.add(getResources().getString(R.string.title_checkreport_manager));
        icons.add(R.drawable.icon_self_medication);
        icons.add(R.drawable.icon_self_untowardeffect);
        icons.add(R.drawable.icon_self_checkreport);
        
        TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.title_selfmanager));
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.VISIBLE);
		// The initial icon is taken from the stored mode, so after a restart it matches whatever
		// was last chosen.
		if(AppStatus.getDataUploadMode() == 0){
			btnRight.setBackgroundResource(R.drawable.btn_onlywifi);
		}else{
			btnRight.setBackgroundResource(R.drawable.btn_allnetwork);
		}
		
        btnRight.setOnClickListener(this);
		
		managerGrid = (GridView) findViewById(R.id.gv_manager_list);
		managerAdapter = new SelfManagerAdapter(this,this);
		managerGrid.setAdapter(managerAdapter);
		managerGrid.setOnItemClickListener(new SelfManagerItemClickListener(this));
	}
	
}
