/*
 * Resets a password in two steps. The verify-code button checks only the phone number and asks
 * MpnoCheckRequest to send a code. The reset button also checks the code and both password fields,
 * then sends the user id, phone, new password and code through SetPasswordService. Each request
 * object is created the first time it is needed and reused after that. onDestroy clears handler
 * messages with what 0 and cancels whichever requests exist. Each of the four input fields gets
 * its own touch listener and editor-action listener.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.SetPasswordService;
import com.valtenex.rmd.api.MpnoCheckRequest;
import com.valtenex.rmd.util.AppStatus;

public class ResetPasswordActivity extends BaseActivity implements OnClickListener {

	Button btnLeft, btnVerifyCode, btnResetPassword;
	EditText editPhone = null;
	EditText editVerifyCode = null;
	EditText editNewPassword = null;
	EditText editConfirmPassword = null;
	int state;
	
	/**
	 * The timer handler keeps a reference to this activity, which is why onDestroy removes its
	 * pending messages.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ResetPasswordTimerHandler(this);
	
	MpnoCheckRequest verifyCodeRequest = null;
	SetPasswordService resetRequest = null;
	
	/**
	 * Returns true only when every check for the given step passes, and shows one toast for the
	 * first check that fails. Step 1 checks only the phone. Any other page value except 2 behaves
	 * like step 1.
	 */
	private boolean validateInput(int page) {
		boolean inputFlag = false;
		String strPhone = editPhone.getText().toString().trim();
		if (TextUtils.isEmpty(strPhone)) {
			showToast("请输入手机号");
		} else if (strPhone.length() != 11
				|| !strPhone.substring(0, 1).equals("1")) {
			showToast("请正确输入手机号");
		} else {
			// The flag is set before the step-2 checks, so each of those checks returns false
			// directly instead of clearing the flag.
			inputFlag = true;
			if (page == 2) {
				String strPassword = editNewPassword.getText().toString().trim();
				String strConfirmPassword = editConfirmPassword.getText().toString().trim();
				// Step 2 checks in this order: code present, new password present, length of at
				// least 6, confirmation present, then both passwords equal.
				if (TextUtils.isEmpty(editVerifyCode.getText().toString().trim())) {
					showToast("请输入验证码");
					return false;
				} else if (TextUtils.isEmpty(strPassword)) {
					showToast("请输入新密码");
					return false;
				} else if (strPassword.length() < 6) {
					showToast("密码长度不足6位");
					return false;
				} else if (TextUtils.isEmpty(strConfirmPassword)) {
					showToast("请输入确认密码");
					return false;
				} else if (!strPassword.equals(strConfirmPassword)) {
					showToast("两次输入密码不一致");
					return false;
				}
			}
		}
		return inputFlag;
	}
	
	@Override
	public void onClick(View v) {
		
		// Hides the soft keyboard before handling any button, so the progress dialog and toasts
		// are not covered by it.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		switch(v.getId()){
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_verifycode:
			if(validateInput(1)){
				// The progress dialog gets its own cancel listener for each request type.
				showProgress(this, "数据提交中,请稍候...", new ResetPasswordCancelListener(this));
				if (verifyCodeRequest == null)
					verifyCodeRequest = new MpnoCheckRequest();
				// The phone is trimmed here in the same way it was validated.
				verifyCodeRequest.submit(new ResetPasswordSendCodeCallback(this), editPhone.getText().toString().trim(),"2");
			}
	        break;
		case R.id.btn_reset_password:
			if(validateInput(2)){
				showProgress(this, "数据提交中,请稍候...", new ResetPasswordCancelListenerTwo(this));
				if (resetRequest == null)
					resetRequest = new SetPasswordService();
				// The user id comes from AppStatus and is sent as a string. Every text field is
				// trimmed, matching what validateInput checked.
				resetRequest.setPassword(new ResetPasswordCallback(this), String.valueOf(AppStatus.getUserId()), 
						editPhone.getText().toString().trim(), editNewPassword.getText().toString().trim(),editVerifyCode.getText().toString().trim());
			}
	        break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.title_resetpwd));
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnVerifyCode = (Button) findViewById(R.id.btn_verifycode);
        btnVerifyCode.setOnClickListener(this);
        btnResetPassword = (Button) findViewById(R.id.btn_reset_password);
        btnResetPassword.setOnClickListener(this);
        
        editPhone = (EditText) findViewById(R.id.edit_phone);
        // Every field starts with its cursor hidden.
        editPhone.setCursorVisible(false);
        editPhone.setOnTouchListener(new ResetPasswordFirstTouchListener(this));
        editPhone.setOnEditorActionListener(new ResetPasswordFirstEditorListener(this));
        editVerifyCode = (EditText) findViewById(R.id.edit_verifycode);
        editVerifyCode.setCursorVisible(false);
        editVerifyCode.setOnTouchListener(new ResetPasswordSecondTouchListener(this));
        editVerifyCode.setOnEditorActionListener(new ResetPasswordSecondEditorListener(this));
        
        editNewPassword = (EditText) findViewById(R.id.edit_new_password);
        editNewPassword.setCursorVisible(false);
        editNewPassword.setOnTouchListener(new ResetPasswordThirdTouchListener(this));
        editNewPassword.setOnEditorActionListener(new ResetPasswordThirdEditorListener(this));
        editConfirmPassword = (EditText) findViewById(R.id.edit_cofirm_password);
        editConfirmPassword.setCursorVisible(false);
        editConfirmPassword.setOnTouchListener(new ResetPasswordFourthTouchListener(this));
        editConfirmPassword.setOnEditorActionListener(new ResetPasswordFourthEditorListener(this));
        
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A request field is still null if its button never passed validation, which is why each
		// cancel is null-checked.
		handler.removeMessages(0);
		if (verifyCodeRequest != null)
			verifyCodeRequest.cancel();
		if (resetRequest != null)
			resetRequest.cancel();
	}

}
