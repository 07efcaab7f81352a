/*
 * Runs a two-page registration wizard in a pager that cannot be swiped. The first page collects
 * name, birthday, city, gender and job status. The second page collects phone, verify code,
 * passwords and agreement. Every click from both pages goes through onClick, which writes choices
 * into the shared registerInfo and redraws the matching icons. goNext validates page one before
 * advancing, while the verify-code and register buttons validate through checkInput and then send
 * requests answered by separate callback classes. registerInfo and currentStep are saved to the
 * instance-state bundle, and on re-creation they are restored and pushed back into the widgets
 * after the pager is built.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.MpnoCheckRequest;
import com.valtenex.rmd.api.RegisterService;
import com.valtenex.rmd.dialog.CitySelectDialog;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
	private EditText phoneInput = null;
	private EditText verifyCodeInput = null;
	private EditText newPasswordInput = null;
	private EditText confirmPasswordInput = null;
	/**
	 * Index of the visible page: 0 is the info page, 1 the phone/password page; only goNext and
	 * goPrevious change it.
	 */
	private int currentStep = 0;
	private CustomPagerView pagerView;
	private RegisterPagerAdapter pagerAdapter = null;
	/**
	 * Holds the two inflated pages in step order, so index 0 and 1 line up with currentStep.
	 */
	ArrayList pageViews = null;
	private Button nextButton;
	Button verifyCodeButton;
	private Button registerButton;
	MpnoCheckRequest verifyCodeRequest = null;
	RegisterService registerRequest = null;
	/**
	 * Single holder of the whole form state; it is what onSaveInstanceState serializes and what
	 * the register request reads.
	 */
	RegisterInfo registerInfo;
	int lastResultCode;
	TextView birthdayText;
	private View maleLayout;
	private ImageView maleIcon;
	private View femaleLayout;
	private ImageView femaleIcon;
	private View jobOnLayout;
	private ImageView jobOnIcon;
	private View jobOffLayout;
	private ImageView jobOffIcon;
	TextView cityText;
	/**
	 * Both pickers are created lazily on first use and then reused for later opens.
	 */
	DateSelectDialog birthdayPicker = null;
	CitySelectDialog cityPicker = null;
	private EditText nameInput;
	private ImageView agreeIcon;
	private TextView serviceAgreementView;

	/**
	 * Caches page-one widgets and routes their clicks to onClick; the name field gets the same
	 * touch, focus and editor listeners as the page-two fields.
	 */
	private void bindFirstPageViews(View paramView)
	{
		nameInput = (EditText) paramView.findViewById(R.id.edit_name);
		setupEditTextListeners(nameInput);
		birthdayText = (TextView) paramView.findViewById(R.id.txt_birthday);
		birthdayText.setOnClickListener(this);
		cityText = (TextView) paramView.findViewById(R.id.txt_city);
		cityText.setOnClickListener(this);
		maleLayout = paramView.findViewById(R.id.layout_gender_male);
		maleLayout.setOnClickListener(this);
		maleIcon = (ImageView) paramView.findViewById(R.id.img_gender_male);
		femaleLayout = paramView.findViewById(R.id.layout_gender_female);
		femaleLayout.setOnClickListener(this);
		femaleIcon = (ImageView) paramView.findViewById(R.id.img_gender_female);
		jobOnLayout = paramView.findViewById(R.id.layout_job_on);
		jobOnLayout.setOnClickListener(this);
		jobOnIcon = (ImageView) paramView.findViewById(R.id.img_job_on);
		jobOffLayout = paramView.findViewById(R.id.layout_job_off);
		jobOffLayout.setOnClickListener(this);
		jobOffIcon = (ImageView) paramView.findViewById(R.id.img_job_off);
		nextButton = (Button) paramView.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
	}

	private void setupEditTextListeners(EditText paramEditText)
	{
		// Each listener is built with this activity and the field, so one set of listener classes
		// serves every input.
		paramEditText.setOnTouchListener(new BoundEditTouchListener(this, paramEditText));
		paramEditText.setOnFocusChangeListener(new RegisterFocusListener(this, paramEditText));
		paramEditText.setOnEditorActionListener(new RegisterEditorActionListener(this, paramEditText));
	}

	// Mode 1 checks the phone number only; mode 2 also checks the verify code and passwords.
	private boolean checkInput(int paramInt)
	{
		boolean result = false;
		String phone = phoneInput.getText().toString().trim();
		// An empty phone fails in both modes before anything else is checked.
		if (TextUtils.isEmpty(phone))
			showToast(getString(R.string.register_input_phone));
		else if (phone.length() == 11 && phone.substring(0, 1).equals("1"))
		{
			// The phone is stored as soon as it passes the format check, so a later failure still
			// leaves it in registerInfo. For example, "13812345678" passes (11 chars, leading
			// "1"), while "2381234567" fails with the phone-format toast.
			registerInfo.phone = phone;
			// The loop body runs at most once: all checks passing breaks out to the agreement
			// check, and any failed check falls through to return false; mode 1 never enters it.
			while (paramInt == 2)
			{
				String newpass = newPasswordInput.getText().toString().trim();
				String confirmpass = confirmPasswordInput.getText().toString().trim();
				String verifycode = verifyCodeInput.getText().toString().trim();
				if (TextUtils.isEmpty(verifycode))
					showToast(getString(R.string.register_input_confirmcode));
				else if (TextUtils.isEmpty(newpass))
					showToast(getString(R.string.register_input_password));
				else if (newpass.length() < 6)
					showToast(getString(R.string.register_input_passwordlength));
				else if (TextUtils.isEmpty(confirmpass))
					showToast(getString(R.string.register_input_passwordconfirm));
				else if (!newpass.equals(confirmpass))
					showToast(getString(R.string.register_input_passwordtwo));
				else
				{
					// Password and code are stored only after every check passes; the confirm
					// value is not stored here.
					registerInfo.password = newpass;
					registerInfo.verifyCode = verifycode;
					break;
				}
				return result;
			}
			// Reached in both modes, so even requesting a verify code requires the agreement box
			// to be ticked.
			if (!registerInfo.agreed)
				showToast(getString(R.string.register_input_isagree));
			else
				result = true;
		} else
			showToast(getString(R.string.register_input_phonecorrect));
		return result;
	}

	private void initTitleBar()
	{
		((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.title_register));
		Button localButton = (Button) findViewById(R.id.btn_left);
		localButton.setBackgroundResource(R.drawable.style_topbtn_back);
		localButton.setVisibility(View.VISIBLE);
		// The back button is handled by goPrevious through onClick, so on page two it steps back
		// instead of closing.
		localButton.setOnClickListener(this);
	}

	private void bindSecondPageViews(View paramView)
	{
		verifyCodeButton = (Button) paramView.findViewById(R.id.btn_verifycode);
		verifyCodeButton.setOnClickListener(this);
		registerButton = (Button) paramView.findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
		phoneInput = (EditText) paramView.findViewById(R.id.edit_phone);
		setupEditTextListeners(phoneInput);
		verifyCodeInput = (EditText) paramView.findViewById(R.id.edit_verifycode);
		setupEditTextListeners(verifyCodeInput);
		newPasswordInput = (EditText) paramView.findViewById(R.id.edit_new_password);
		setupEditTextListeners(newPasswordInput);
		confirmPasswordInput = (EditText) paramView.findViewById(R.id.edit_cofirm_password);
		setupEditTextListeners(confirmPasswordInput);
		agreeIcon = (ImageView) paramView.findViewById(R.id.img_register_agree);
		// Starts with the agreed image; fillFormFromInfo then sets the image from
		// registerInfo.agreed.
		agreeIcon.setImageResource(R.drawable.btn_agree);
		agreeIcon.setOnClickListener(this);
		serviceAgreementView = (TextView) paramView.findViewById(R.id.txt_service_agreement);
		serviceAgreementView.setOnClickListener(this);
	}

	@SuppressLint("InflateParams")
	private void initPager()
	{
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_register);
		// With swiping off, only goNext and goPrevious move between pages, so validation cannot be
		// skipped.
		pagerView.setCanScroll(false);
		if (pageViews == null)
			pageViews = new ArrayList();
		LayoutInflater localLayoutInflater = LayoutInflater.from(this);
		// Both pages are inflated and bound here, which must happen before fillFormFromInfo writes
		// into their widgets.
		View firstview = localLayoutInflater.inflate(R.layout.page_registerinfo_first, null);
		bindFirstPageViews(firstview);
		pageViews.add(firstview);
		View secondview = localLayoutInflater.inflate(R.layout.page_registerinfo_second, null);
		bindSecondPageViews(secondview);
		pageViews.add(secondview);
		// The adapter is built only once, even if this runs again while the field is already set.
		if (pagerAdapter == null)
			pagerAdapter = new RegisterPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
	}

	private void fillFormFromInfo()
	{
		if (registerInfo != null)
		{
			if (!TextUtils.isEmpty(registerInfo.name))
				nameInput.setText(registerInfo.name);
			// The birthday is kept as a compact string; six zeros are appended before parsing and
			// the result is shown as yyyy-MM-dd.
			if (!TextUtils.isEmpty(registerInfo.birthday))
				birthdayText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(new StringBuilder(String.valueOf(registerInfo.birthday)).append("000000").toString()), "yyyy-MM-dd"));
			if (!TextUtils.isEmpty(registerInfo.cityName))
				cityText.setText(registerInfo.cityName);
			// Icons are redrawn even when no choice exists; an unknown gender or job value leaves
			// both circles empty.
			updateGenderIcons();
			updateJobIcons();
			if (!TextUtils.isEmpty(registerInfo.phone))
				phoneInput.setText(registerInfo.phone);
			if (!TextUtils.isEmpty(registerInfo.verifyCode))
				verifyCodeInput.setText(registerInfo.verifyCode);
			if (!TextUtils.isEmpty(registerInfo.password))
				newPasswordInput.setText(registerInfo.password);
			if (!TextUtils.isEmpty(registerInfo.confirmPassword))
				confirmPasswordInput.setText(registerInfo.confirmPassword);
			// Restores the agreement image to match the saved flag, overriding the default set
			// while binding.
			if (registerInfo.agreed)
				agreeIcon.setImageResource(R.drawable.btn_agree);
			else
				agreeIcon.setImageResource(R.drawable.btn_disagree);
		}
	}

	private void goPrevious()
	{
		// On the first page, back closes the activity; on the second, it animates back to page
		// one.
		if (currentStep < pageViews.size())
		{
			if (currentStep == 0)
				finish();
			else
			{
				currentStep = (currentStep - 1);
				pagerView.setCurrentItem(currentStep, true);
			}
		}
	}

	private void goNext()
	{
		// Advances only from page 0, and only when validateFirstPage succeeds; on page 1 the next
		// button does nothing.
		if (currentStep < pageViews.size() && currentStep == 0 && validateFirstPage())
		{
			currentStep += 1;
			pagerView.setCurrentItem(currentStep, true);
		}
	}

	private void showBirthdayPicker()
	{
		if (birthdayPicker == null)
			birthdayPicker = new DateSelectDialog(this);
		birthdayPicker.setTitle(getString(R.string.personal_info_birthday_datepicker_title));
		// The confirm listener is set again on each open, even though the dialog itself is reused.
		birthdayPicker.setConfirmListener(new RegisterBirthdayClickListener(this));
		// Preselects the stored birthday, or "19650101" when none has been picked yet.
		if (!TextUtils.isEmpty(registerInfo.birthday))
			birthdayPicker.setDate(registerInfo.birthday);
		else
			birthdayPicker.setDate("19650101");
		birthdayPicker.show();
	}

	private void showCityPicker()
	{
		if (cityPicker == null)
			cityPicker = new CitySelectDialog(this, registerInfo.cityCode);
		cityPicker.setTitle(getResources().getString(R.string.personal_info_city_select_title));
		cityPicker.setConfirmListener(new RegisterFillClickListener(this));
		cityPicker.show();
	}

	private void updateGenderIcons()
	{
		// Gender 1 marks male and 2 marks female; any other value shows neither as selected.
		if (registerInfo.gender == 2)
		{
			maleIcon.setImageResource(R.drawable.btn_uncircle);
			femaleIcon.setImageResource(R.drawable.btn_encircle);
		} else if (registerInfo.gender == 1)
		{
			maleIcon.setImageResource(R.drawable.btn_encircle);
			femaleIcon.setImageResource(R.drawable.btn_uncircle);
		} else
		{
			maleIcon.setImageResource(R.drawable.btn_uncircle);
			femaleIcon.setImageResource(R.drawable.btn_uncircle);
		}
	}

	private void updateJobIcons()
	{
		// Job status 1 marks the job-on option and 0 the job-off option; anything else clears
		// both.
		if (registerInfo.jobStatus == 1)
		{
			jobOnIcon.setImageResource(R.drawable.btn_encircle);
			jobOffIcon.setImageResource(R.drawable.btn_uncircle);
		} else if (registerInfo.jobStatus == 0)
		{
			jobOnIcon.setImageResource(R.drawable.btn_uncircle);
			jobOffIcon.setImageResource(R.drawable.btn_encircle);
		} else
		{
			jobOnIcon.setImageResource(R.drawable.btn_uncircle);
			jobOffIcon.setImageResource(R.drawable.btn_uncircle);
		}
	}

	private void toggleAgree()
	{
		// Flips the model flag and the icon together, so checkInput always sees what the user
		// sees.
		if (registerInfo.agreed)
		{
			registerInfo.agreed = false;
			agreeIcon.setImageResource(R.drawable.btn_disagree);
		}
		else
		{
			registerInfo.agreed = true;
			agreeIcon.setImageResource(R.drawable.btn_agree);
		}
	}

	private void requestVerifyCode()
	{
		// Mode 1 validates only the phone and the agreement, which is enough to ask for a code.
		if (checkInput(1))
		{
			showProgress(this, getResources().getString(R.string.oper_processing), new RegisterProgressCancelListener(this));
			if (verifyCodeRequest == null)
				verifyCodeRequest = new MpnoCheckRequest();
			// The request object is reused across taps; its callback receives the result for this
			// activity.
			verifyCodeRequest.submit(new RegisterCodeCallback(this), registerInfo.phone, "1");
		}
	}

	private void submitRegister()
	{
		// Mode 2 also checks the code and passwords and stores them in registerInfo before the
		// request is built.
		if (checkInput(2))
		{
			showProgress(this, getResources().getString(R.string.oper_processing), new RegisterDialogCancelListener(this));
			if (registerRequest == null)
				registerRequest = new RegisterService();
			// Gender and job status are sent as decimal strings; for example, gender 2 becomes
			// "2".
			registerRequest.register(new RegisterCheckCallback(this), registerInfo.phone, registerInfo.name, registerInfo.birthday, String.valueOf(registerInfo.gender), String.valueOf(registerInfo.jobStatus), registerInfo.password, registerInfo.verifyCode, registerInfo.cityCode);
		}
	}

	/**
	 * Copies only non-empty trimmed text, so clearing a field does not erase a value already in
	 * registerInfo. Birthday, city, gender and job are written directly by their own handlers.
	 */
	private void collectFormData()
	{
		String inputBuf = nameInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputBuf))
			registerInfo.name = inputBuf;
		inputBuf = phoneInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputBuf))
			registerInfo.phone = inputBuf;
		inputBuf = newPasswordInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputBuf))
			registerInfo.password = inputBuf;
		inputBuf = confirmPasswordInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputBuf))
			registerInfo.confirmPassword = inputBuf;
		inputBuf = verifyCodeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputBuf))
			registerInfo.verifyCode = inputBuf;
	}

	private boolean validateFirstPage()
	{
		boolean result = false;
		String name = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name))
			showToast(getString(R.string.personal_info_next_check_name_empty));
		else if (AppUtils.isChinese(name) || AppUtils.isLetters(name))
		{
			registerInfo.name = name;
			// The checks run in this order and only the first missing item is reported.
			if (TextUtils.isEmpty(registerInfo.birthday))
				showToast(getString(R.string.personal_info_next_check_birthday_empty));
			else if (TextUtils.isEmpty(registerInfo.cityCode))
				showToast(getString(R.string.personal_info_next_check_location_empty));
			else if (registerInfo.gender != 1 && registerInfo.gender != 2)
				showToast(getString(R.string.personal_info_next_check_gender_empty));
			else if (registerInfo.jobStatus != 1 && registerInfo.jobStatus != 0)
				showToast(getString(R.string.personal_info_next_check_job_empty));
			else
				result = true;
		} else
			showToast(getString(R.string.personal_info_next_check_name_valid));
		return result;
	}

	final void jumpToNextActivity()
	{
		Intent localIntent = new Intent();
		PatientProfile user = PatientProfile.fromPreferences();
		boolean profileIsOk = true;
		// The user goes to the main screen only when userMode is non-zero, at least one disease is
		// listed and treatStatus is set; otherwise the profile-fill screen opens.
		if (user.userMode == 0 || user.diseases == null || user.diseases.size() == 0 || TextUtils.isEmpty(user.treatStatus))
			profileIsOk = false;
		if (profileIsOk)
			localIntent.setClass(this, MainActivity.class);
		else
			localIntent.setClass(this, PersonalInfoFillActivity.class);
		startActivity(localIntent);
		// Closes this activity so back from the next screen does not return to registration.
		finishSelf(false);
	}

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new RegisterCountdownHandler(this);

	@Override
	public void onClick(View paramView)
	{
		((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
		switch (paramView.getId())
		{
		case R.id.txt_city:
		{
			showCityPicker();
			return;
		}
		case R.id.btn_register:
		{
			submitRegister();
			return;
		}
		case R.id.btn_next:
		{
			goNext();
			return;
		}
		case R.id.btn_verifycode:
		{
			requestVerifyCode();
			return;
		}
		case R.id.btn_left:
		{
			goPrevious();
			return;
		}
		case R.id.txt_birthday:
		{
			showBirthdayPicker();
			return;
		}
		case R.id.layout_gender_male:
		{
			// Gender and job choices update the model immediately; validateFirstPage later only
			// checks that they are in range.
			registerInfo.gender = 1;
			updateGenderIcons();
			return;
		}
		case R.id.layout_gender_female:
		{
			registerInfo.gender = 2;
			updateGenderIcons();
			return;
		}
		case R.id.layout_job_on:
		{
			registerInfo.jobStatus = 1;
			updateJobIcons();
		}
			return;
		case R.id.layout_job_off:
		{
			registerInfo.jobStatus = 0;
			updateJobIcons();
			return;
		}
		case R.id.img_register_agree:
		{
			toggleAgree();
			return;
		}
		case R.id.txt_service_agreement:
		{
			Intent agreementintent = new Intent(this, UserServiceAgreementActivity.class);
			startActivity(agreementintent);
			return;
		}
		}
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_registerinfo_operation);
		// A fresh start defaults to gender 1, job status 1 and agreed; a restore takes both step
		// and info from the bundle.
		if (paramBundle == null)
		{
			registerInfo = new RegisterInfo();
			registerInfo.gender = 1;
			registerInfo.jobStatus = 1;
			registerInfo.agreed = true;
		}
		else
		{
			currentStep = paramBundle.getInt("step", 0);
			registerInfo = (RegisterInfo) paramBundle.getSerializable("register_info");
		}
		// The pager must be built before fillFormFromInfo, which writes into the widgets it binds.
		initTitleBar();
		initPager();
		fillFormFromInfo();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses open dialogs, drops pending handler messages and cancels any request still in
		// flight.
		if (birthdayPicker != null)
			birthdayPicker.dismiss();
		if (cityPicker != null)
			cityPicker.dismiss();
		messageHandler.removeMessages(0);
		if (verifyCodeRequest != null)
			verifyCodeRequest.cancel();
		if (registerRequest != null)
			registerRequest.cancel();
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle)
	{
		super.onSaveInstanceState(paramBundle);
		// Runs collectFormData first so that typed text not yet copied into registerInfo is saved
		// with it.
		collectFormData();
		paramBundle.putInt("step", currentStep);
		paramBundle.putSerializable("register_info", registerInfo);
	}
}
