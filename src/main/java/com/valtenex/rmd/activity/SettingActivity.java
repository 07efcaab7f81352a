/*
 * Settings hub where most buttons just start another activity. The version-check button calls
 * checkVersion(true) on the inherited sessionTimer. Logout first opens a confirm dialog whose text
 * and submit listener depend on how many entries SyncListStore still holds. logout() is
 * package-visible so those listeners can reach it: it shows a progress message and sends the
 * device status with the user id, with the reply going to SettingLogoutCallback. A badge next to
 * version check is shown in onCreate when AppStatus reports that a refresh is needed.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DeviceStatusRequest;
import com.valtenex.rmd.assessment.SyncListStore;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.util.AppStatus;

public class SettingActivity extends BaseActivity implements OnClickListener {

	private Button btnLeft, btnRight, btnSetInfo, btnSetOrder, btnSetPrivacy, btnSetPassword, btnSetGoodsInfo, btnSetAbout, btnSetVersionCheck, btnSetFeedback, btnSetLogout;
	private ImageView verCheckBadgeBg;
	private TextView verCheckCount;
	/**
	 * Created on the first logout and reused for later ones.
	 */
	private DeviceStatusRequest logoutRequest;
	
	/**
	 * Built once and reused. Its message, submit button and cancel text are set again on every
	 * logout click, so one variant never keeps settings from the other.
	 */
	private PromptDialog confirmDialog = null;
	
	/**
	 * The progress message is shown before the request starts, and the same request object is
	 * reused on repeated calls.
	 */
	final void logout(){
    	showProgressMessage(getString(R.string.oper_logout));
    	if(logoutRequest == null)
    		logoutRequest = new DeviceStatusRequest();
		logoutRequest.sendDeviceStatus(new SettingLogoutCallback(this), String.valueOf(AppStatus.getUserId()));
    }
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_left:
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.btn_right:
			Intent intent2 = new Intent(this, GuideActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_set_info:
			Intent intent3 = new Intent(this, PersonalInfoActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_set_order:
			Intent intent4 = new Intent(this, MyOrderListActivity.class);
			startActivity(intent4);
			break;
		case R.id.btn_set_privacy:
			Intent intent5 = new Intent(this, PrivacySettingActivity.class);
			startActivity(intent5);
			break;
		// The change-password entry reuses ResetPasswordActivity.
		case R.id.btn_set_changepwd:
			Intent intent6 = new Intent(this, ResetPasswordActivity.class);
			startActivity(intent6);
			break;
		case R.id.btn_set_goodsinfo:
			Intent intent7 = new Intent(this, GoodsInfoActivity.class);
			startActivity(intent7);
			break;
		case R.id.btn_set_about:
			Intent intent8 = new Intent(this, AboutUsActivity.class);
			startActivity(intent8);
			break;
		case R.id.btn_set_vercheck:
			sessionTimer.checkVersion(true);
			break;
		case R.id.btn_set_feedback:
			Intent intent12 = new Intent(this, FeedbackActivity.class);
			startActivity(intent12);
			break;
		case R.id.btn_set_logout:
			if(confirmDialog == null)
				confirmDialog = new PromptDialog(this);
			// The sync list is reloaded on every click so the count is current. For example, 3
			// pending entries put 3 into the formatted message with a logout button, while 0
			// entries show the plain message with a commit button.
			int synclistSize = (new SyncListStore()).loadSyncList().size();
			if ( synclistSize > 0 ){
				confirmDialog.setMessage(String.format(getString(R.string.setting_logout_confirm_message1), synclistSize));
				confirmDialog.setSubmitButton(getString(R.string.btn_logout), new SettingClickListener(this));
				confirmDialog.setCancelTextOnly(getString(R.string.btn_return));
			}else {
				confirmDialog.setMessage(getString(R.string.setting_logout_confirm_message0));
				confirmDialog.setSubmitButton(getString(R.string.btn_commit), new SettingClickListenerTwo(this));
				confirmDialog.setCancelTextOnly(getString(R.string.btn_return));
			}
			confirmDialog.show();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		

		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setBackgroundResource(R.drawable.style_topbtn_help);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.title_setting));
		btnSetInfo = (Button) findViewById(R.id.btn_set_info);
		btnSetInfo.setOnClickListener(this);
		btnSetOrder = (Button) findViewById(R.id.btn_set_order);
		btnSetOrder.setOnClickListener(this);
		btnSetPrivacy = (Button) findViewById(R.id.btn_set_privacy);
		btnSetPrivacy.setOnClickListener(this);
		btnSetPassword = (Button) findViewById(R.id.btn_set_changepwd);
		btnSetPassword.setOnClickListener(this);
		btnSetGoodsInfo = (Button) findViewById(R.id.btn_set_goodsinfo);
		btnSetGoodsInfo.setOnClickListener(this);
		btnSetAbout = (Button) findViewById(R.id.btn_set_about);
		btnSetAbout.setOnClickListener(this);
		btnSetVersionCheck = (Button) findViewById(R.id.btn_set_vercheck);
		btnSetVersionCheck.setOnClickListener(this);
		btnSetFeedback = (Button) findViewById(R.id.btn_set_feedback);
		btnSetFeedback.setOnClickListener(this);
		btnSetLogout = (Button) findViewById(R.id.btn_set_logout);
		btnSetLogout.setOnClickListener(this);
		verCheckBadgeBg = (ImageView) findViewById(R.id.bg_vercheck_count);
		verCheckCount = (TextView) findViewById(R.id.txt_vercheck_count);
		
		// The badge is evaluated only in onCreate, so it does not change until the activity is
		// created again. When shown, its count is always "1".
		if (AppStatus.isNeedRefresh()) {
			verCheckBadgeBg.setVisibility(View.VISIBLE);
			verCheckCount.setVisibility(View.VISIBLE);
			verCheckCount.setText("1");
		} else {
			verCheckBadgeBg.setVisibility(View.INVISIBLE);
			verCheckCount.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in the other menu screens, the back key returns to MainActivity and clears the
        // activities above it instead of finishing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(this, MainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();	
	}
}
