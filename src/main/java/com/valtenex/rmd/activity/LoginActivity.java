/*
 * Collects a phone number and password, checks them locally and, if they pass, sends a login
 * request while a progress dialog is shown. The request is built once, reused for later attempts
 * and cancelled in onDestroy. After a login, openNextPage reads the stored patient profile and
 * opens either the main menu or the profile-completion screen. The Back key is taken over to show
 * a reusable exit prompt instead of closing the screen.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.valtenex.rmd.R;
import com.valtenex.rmd.api.LoginRequest;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.PatientProfile;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
	Button forgetPasswordButton = null;
	Button registerButton = null;
	Button loginButton = null;
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	
	PromptDialog exitDialog = null;
	LoginRequest loginRequest = null;

	Handler uiHandler = new LoginHandler(this);

	/**
	 * 验证登录输入项
	 */
	private boolean validateLoginInput() {
		boolean validFlag = false;
		String username = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			showToast("请输入手机号");
		} else {
			if (username.length() != 11 || !username.substring(0, 1).equals("1")) {
				showToast("请正确输入手机号");
			} else {
				if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
					showToast("请输入密码");
				} else {
					validFlag = true;
				}
			}
		}
		return validFlag;
	}
	
	/**
	 * Opens the main menu only when the stored profile has a non-zero userMode, a non-empty
	 * disease list and a non-empty treatStatus. If any of the three is missing, it opens the
	 * personal-info form instead.
	 */
	final void openNextPage() {
		Intent intent = new Intent();
		PatientProfile profile = PatientProfile.fromPreferences();
		EventTracker.bindUser(String.valueOf(profile.patientId));
		if (profile.userMode != 0 
				&& profile.diseases != null && profile.diseases.size() != 0
				&& !TextUtils.isEmpty(profile.treatStatus))
			intent.setClass(this,MainActivity.class);
		else intent.setClass(this, PersonalInfoFillActivity.class);
		startActivity(intent);
		finishSelf(false);
	}
	
	/**
	 * The soft keyboard is hidden before the switch, so it goes away whichever button was pressed.
	 */
	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		switch (v.getId()) {
		case R.id.btn_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.btn_forget_password:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		case R.id.btn_login:
			if (validateLoginInput()) {
				showProgress(this, "登录中...",
							new LoginCancelListener(this));
				// The request object is created on the first login press and reused after that.
				// Username and password are trimmed here just as validateLoginInput trims them.
				if (loginRequest == null) loginRequest = new LoginRequest();
				loginRequest.sendLogin(new LoginSyncCallback(this), usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.title_login));
		
		forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
		forgetPasswordButton.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		usernameEdit.setCursorVisible(false);
		usernameEdit.setOnTouchListener(new LoginFieldTouchListener(this));
		usernameEdit.setOnEditorActionListener(new LoginFieldEditorActionListener(this));
		
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		passwordEdit.setCursorVisible(false);
		passwordEdit.setOnTouchListener(new LoginPasswordTouchListener(this));
		passwordEdit.setOnEditorActionListener(new LoginPasswordEditorActionListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only set once a login has been attempted, so this check covers a screen that is closed
		// without logging in.
		if (loginRequest != null) loginRequest.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back. The dialog object is reused, but its message and buttons
		// are set again each time it is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitDialog == null) exitDialog = new PromptDialog(this);
			exitDialog.setMessage("确认要退出应用？");
			exitDialog.setSubmitButton("退出", new LoginAppClickListener(this));
			exitDialog.setCancelTextOnly("取消");
			exitDialog.show();
			return true;
		}
		// Other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
		
}
