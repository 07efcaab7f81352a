/*
 * Shows one number question: a title, a number box and a unit label taken from the first option.
 * The question comes from the arguments bundle, and the check value comes from saved state or
 * setCheckNorm; it fills the box whenever the option's ratio is not positive. Unlike the
 * complement page, refreshing only sets texts and does not write the check value into ratio.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

/**
 * 单饮数字填写问题
 */
public class WriteNumberFragment extends BaseFragment {

	/**
	 * 初期化视图对象
	 */
	private View rootView;
	/**
	 * 题目标题
	 */
	private TextView titleView;
	/**
	 * 计量单位标签
	 */
	private TextView unitView;
	/**
	 * 数字填写输入框
	 */
	private EditText numberEdit;
	/**
	 * 问题对象
	 */
	Question questionInfo;
	/**
	 * 校验数值
	 */
	private String checkNorm = "";

	/**
	 * 刷新控件显示内容
	 */
	private void refreshViews() {
		// Requires questionInfo to be loaded from the arguments, because the title is read without
		// a null check.
		this.titleView.setText(this.questionInfo.title);
		// 获取第一个数据选项
		if ((this.questionInfo.options != null)
				&& (this.questionInfo.options.size() > 0)) {
			DataPoint option = (DataPoint) this.questionInfo.options.get(0);
			if (option.ratio > 0) {
				// Example: a ratio of 7.0 shows "7"; a ratio of 0 falls through to the check
				// value.
				this.numberEdit.setText(String.format("%.0f", option.ratio));
			} else {
				// This also runs the text watcher attached in bindEditText, since initViews has
				// already bound it.
				this.numberEdit.setText(this.checkNorm);
			}
			this.unitView.setText(option.label);
		}
	}

	/**
	 * 获取Fragment实例
	 */
	public static WriteNumberFragment newInstance(Question questionInfo) {
		WriteNumberFragment selector = new WriteNumberFragment();

		// Supply val input as an argument.
		Bundle args = new Bundle();
		args.putSerializable("question_info", questionInfo);
		selector.setArguments(args);

		return selector;
	}

	private void initViews(View parent) {
		this.titleView = (TextView) parent
				.findViewById(R.id.txt_question_title);
		this.unitView = (TextView) parent.findViewById(R.id.txt_unit);
		this.numberEdit = (EditText) parent.findViewById(R.id.edit_number);
		// The cursor stays hidden until NumberTouchListener shows it on a press.
		this.numberEdit.setCursorVisible(false);
		bindEditText(this.numberEdit);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindEditText(EditText editText) {
		// setOnTouchListener
		editText.setOnTouchListener(new NumberTouchListener(this, editText));
		// setOnFocusChangeListener
		editText.setOnFocusChangeListener(new NumberFocusListener(this, editText));
		// setOnEditorActionListener
		editText.setOnEditorActionListener(new MinValueEditorActionListener(this,
				editText));
		// addTextChangedListener
		editText.addTextChangedListener(new MaxValueTextWatcher(this, editText));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		this.rootView = inflater
				.inflate(R.layout.page_sledai_write_number, null);

		// initViews must run first so refreshViews finds the views assigned.
		initViews(this.rootView);
		refreshViews();

		return this.rootView;
	}

    /**
     * 设置校验结果值
     * @param checkNorm 校验数值
     */
	public void setCheckNorm(String checkNorm) {
		this.checkNorm = checkNorm;
		// Before the view exists, only the field is stored. refreshViews shows it unless a positive
		// ratio is set.
		if (this.rootView != null) {
			refreshViews();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Load the question details.
			this.questionInfo = (Question) args
					.getSerializable("question_info");
		}

		if (savedInstanceState != null) {
			// An empty check value is never saved, so getString returns null here and replaces the
			// field's initial value.
			this.checkNorm = savedInstanceState.getString("checknorm_info");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Empty values are skipped, which the null-tolerant read in onCreate allows.
		if (!TextUtils.isEmpty(checkNorm)) {
			outState.putString("checknorm_info", this.checkNorm);
		}
	}

}
