/*
 * Shows two related number questions, C3 and C4, on one page, each with a title, a unit label
 * taken from its first option, and a number box whose value lives in that option's ratio. Both
 * questions come from the arguments bundle, and the check values come from saved state or from
 * setCheckNormValues. onCreateView wires the four listener classes to each box and then fills the
 * views. A box starts from the option's stored ratio when that is positive; otherwise it starts
 * from the check value, which is also written back into ratio.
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
 * 数字填写互补题目
 */
public class WriteNumberComplementFragment extends BaseFragment {

	/**
	 * 初期化视图对象
	 */
	private View rootView;
	/**
	 * C3题标题
	 */
	private TextView titleC3;
	/**
	 * C3题计量单位标签
	 */
	private TextView unitC3;
	/**
	 * C3题输入框
	 */
	private EditText numberC3;

	/**
	 * C4题标题
	 */
	private TextView titleC4;
	/**
	 * C4题计量单位标签
	 */
	private TextView unitC4;
	/**
	 * C4题输入框
	 */
	private EditText numberC4;

	/**
	 * 问题C3信息
	 */
	private Question questionC3;
	/**
	 * 问题C4对象信息
	 */
	private Question questionC4;

	/**
	 * C3校验数值
	 */
	private String checkNormC3;
	/**
	 * C4校验数值
	 */
	private String checkNormC4;

	/**
	 * 获取Fragment实例
	 */
	public static WriteNumberComplementFragment newInstance(Question questionC3,
			Question questionC4) {
		WriteNumberComplementFragment selector = new WriteNumberComplementFragment();

		// Supply val input as an argument.
		Bundle args = new Bundle();
		// The keys must match the ones the onCreate override reads back.
		args.putSerializable("question_info_c3", questionC3);
		args.putSerializable("question_info_c4", questionC4);
		selector.setArguments(args);

		return selector;
	}

	private void initViews(View parent) {
		this.titleC3 = (TextView) parent.findViewById(R.id.txt_question_title_c3);
		this.unitC3 = (TextView) parent.findViewById(R.id.txt_unit_c3);
		this.numberC3 = (EditText) parent.findViewById(R.id.edit_number_c3);
		// The cursor stays hidden until the touch listener shows it on a press.
		this.numberC3.setCursorVisible(false);
		bindEditText(this.questionC3, this.numberC3);

		this.titleC4 = (TextView) parent.findViewById(R.id.txt_question_title_c4);
		this.unitC4 = (TextView) parent.findViewById(R.id.txt_unit_c4);
		this.numberC4 = (EditText) parent.findViewById(R.id.edit_number_c4);
		this.numberC4.setCursorVisible(false);
		bindEditText(this.questionC4, this.numberC4);
	}

	/**
	 * Each box gets its own listener instances bound to its own question, so edits in C3 never
	 * change C4's option.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void bindEditText(Question questionInfo, EditText editText) {
		// setOnTouchListener
		editText.setOnTouchListener(new ComplementTouchListener(this, editText));
		// setOnFocusChangeListener
		editText.setOnFocusChangeListener(new ComplementFocusListener(this, editText, questionInfo));
		// setOnEditorActionListener
		editText.setOnEditorActionListener(new ComplementEditorActionListener(
				this, editText, questionInfo));
		// addTextChangedListener
		editText.addTextChangedListener(new ComplementTextWatcher(this, editText, questionInfo));
	}

	/**
	 * 绑定题目对象
	 */
	private void bindQuestion(Question questionInfo, TextView titleView,
			EditText numberEdit, TextView unitView, String checkNorm) {
		// A null question leaves that half of the page as the layout defines it.
		if (questionInfo != null) {
			titleView.setText(questionInfo.title);
			// 获取第一个数据选项
			if (questionInfo.options != null
					&& questionInfo.options.size() > 0) {
				DataPoint option = (DataPoint) questionInfo.options.get(0);
				// Example: a ratio of 12.6 is shown as "13" by the %.0f format, while a ratio of 0
				// or -1 counts as unset and falls to the check value.
				if (option.ratio > 0) {
					numberEdit.setText(String.format("%.0f", option.ratio));
				} else {
					// This setText already runs the text watcher bound in initViews, which stores
					// the parsed text (capped at count) or 0.0 into ratio. The assignment below
					// comes after it, so its value is the one kept.
					numberEdit.setText(checkNorm);
					if (TextUtils.isEmpty(checkNorm)) {
						// An empty check value marks the option with -1.0, distinct from the
						// watcher's 0.0 for empty text.
						option.ratio = -1.0;
					} else {
						option.ratio = Double.valueOf(checkNorm);
					}
				}
				unitView.setText(option.label);
			}
		}
	}

	private void refreshViews(String checkNormC3, String checkNormC4) {
		bindQuestion(this.questionC3, this.titleC3,
				this.numberC3, this.unitC3, checkNormC3);
		bindQuestion(this.questionC4, this.titleC4,
				this.numberC4, this.unitC4, checkNormC4);

	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.rootView = inflater.inflate(
				R.layout.page_sledai_write_number_complement, null);

		// initViews must come before refreshViews so the views and listeners exist before any text
		// is set.
		initViews(this.rootView);
		// The check values may come from saved state in onCreate, or from setCheckNormValues called
		// before the view existed.
		refreshViews(this.checkNormC3, this.checkNormC4);

		return this.rootView;
	}

    /**
     * 设置互补题目C3，C4校验结果值
     * @param checknormC3 C3答案值
     * @param checknormC4 C4答案值
     */
	public void setCheckNormValues(String checknormC3, String checknormC4) {
		this.checkNormC3 = checknormC3;
		this.checkNormC4 = checknormC4;
		// Before the view is built, only the fields are stored, and onCreateView applies them later.
		if (this.rootView != null) {
			refreshViews(this.checkNormC3, this.checkNormC4);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Load the question details.
			this.questionC3 = (Question) args.getSerializable("question_info_c3");
			this.questionC4 = (Question) args.getSerializable("question_info_c4");
		}

		// Check values saved by onSaveInstanceState survive recreation. An empty value was never
		// saved, so getString returns null, which TextUtils.isEmpty treats as empty.
		if (savedInstanceState != null) {
			this.checkNormC3 = savedInstanceState.getString("checknorm_info_c3");
			this.checkNormC4 = savedInstanceState.getString("checknorm_info_c4");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only non-empty values are saved, which the null-tolerant read in onCreate allows.
		if (!TextUtils.isEmpty(checkNormC3)) {
			outState.putString("checknorm_info_c3", this.checkNormC3);
		}
		if (!TextUtils.isEmpty(checkNormC4)) {
			outState.putString("checknorm_info_c4", this.checkNormC4);
		}
	}

}
