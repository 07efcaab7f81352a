/*
 * Feedback form with a content field, a contact-information field and a commit button. Commit
 * requires non-empty content and shows a toast otherwise. If the contact field is empty, it asks
 * for confirmation in a dialog whose submit listener continues the flow. With both fields filled,
 * it calls submitFeedback directly. submitFeedback sends the user id and both texts through
 * ContactRequest, and FeedbackCommitCallback receives the result. The top-left button and the
 * hardware back key both finish the screen.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ContactRequest;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.util.AppStatus;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements
		View.OnClickListener {
	private Button backButton;
	EditText contentEdit;
	EditText infoEdit;
	private Button commitButton;

	private ContactRequest feedbackRequest;

	/**
	 * Created on the first empty-contact commit and reused. Title, message and buttons are set
	 * again before every show.
	 */
	PromptDialog emptyInfoDialog = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_feedback_commit:
			// Content is checked first, so empty content stops here with a toast and the contact
			// field is never checked. TextUtils.isEmpty counts only a zero-length string, so
			// whitespace-only text passes.
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				showToast(getString(R.string.feedback_commit_check_content_empty));
				break;
			}
			if (TextUtils.isEmpty(infoEdit.getText().toString())) {
				// An empty contact field does not block submission. The dialog's submit button,
				// via FeedbackSubmitClickListener, is the way forward from here.
				if (emptyInfoDialog == null) {
					emptyInfoDialog = new PromptDialog(FeedbackActivity.this);
				}
				emptyInfoDialog.setTitle(getString(R.string.feedback_commit_confirm_information_empty_title));
				emptyInfoDialog.setMessage(getString(R.string.feedback_commit_confirm_information_empty_message));
				emptyInfoDialog.setSubmitButton(getString(R.string.feedback_commit_confirm_information_empty_button), new FeedbackSubmitClickListener(
						FeedbackActivity.this));
				// The cancel button gets only a label and no listener of its own.
				emptyInfoDialog.setCancelTextOnly(getString(R.string.feedback_commit_confirm_information_empty_cancel));
				emptyInfoDialog.show();
				break;
			}
			this.submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_feedback);

		backButton = (Button) findViewById(R.id.btn_left);
		backButton.setBackgroundResource(R.drawable.style_topbtn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(this.getResources().getString(R.string.feedback_title));

		contentEdit = (EditText) this
				.findViewById(R.id.edit_feedback_content);
		contentEdit.setOnTouchListener(new EditTouchListener(FeedbackActivity.this));
		contentEdit.setOnFocusChangeListener(new FeedbackTitleFocusListener(
				FeedbackActivity.this));

		infoEdit = (EditText) this
				.findViewById(R.id.edit_feedback_information);
		infoEdit.setOnTouchListener(new EditTouchListener(FeedbackActivity.this));
		infoEdit.setOnFocusChangeListener(new FeedbackContentFocusListener(
				FeedbackActivity.this));

		commitButton = (Button) this.findViewById(R.id.btn_feedback_commit);
		commitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key closes this screen like btn_left; other keys get default
			// handling.
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Reads both fields at call time, so text edited while the dialog was open is what gets sent.
	 * The ContactRequest is created once and reused for later submissions.
	 */
	final void submitFeedback() {
		showProgressMessage(getString(R.string.oper_processing));
		if (feedbackRequest == null) {
			feedbackRequest = new ContactRequest();
		}
		feedbackRequest.submit(new FeedbackCommitCallback(
				FeedbackActivity.this), String.valueOf(AppStatus.getUserId()),
				contentEdit.getText().toString(), infoEdit.getText().toString());
	}
}
