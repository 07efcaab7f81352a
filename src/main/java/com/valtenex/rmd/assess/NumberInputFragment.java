/*
 * Shows a number-entry question: its title, an input field and the unit from the question's first
 * option. The question comes from the arguments written by newInstance or, when there are no
 * arguments, from GoutAssessment.buildQuestions. onCreate sets question before onCreateView binds
 * the views, and showQuestion then fills them. The listeners attached to the field read question
 * through this fragment and write the clamped value into the first option's ratio.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;
import java.util.List;

/**
 * 输入题碎片
 */
public class NumberInputFragment extends BaseFragment {

	/**
	 * Package-visible so the field listeners can read it; stays null if no type 5 question is
	 * found.
	 */
	Question question;
	private TextView titleView;
	private TextView unitView;
	private EditText numberEdit;
	
	/** 显示问题 */
	private void showQuestion() {
		if (question != null) {
			titleView.setText(question.title);
			if ((question.options != null) && (question.options.size() > 0)) {
				DataPoint option = (DataPoint) question.options.get(0);
				// A ratio of zero or less counts as unanswered and leaves the field empty; a
				// positive value is shown rounded to a whole number, e.g. 72.6 becomes "73".
				if (option.ratio > 0.0D) {
					numberEdit.setText(String.format("%.0f", new Object[] { Double.valueOf(option.ratio) }));
				} else {
					numberEdit.setText("");
				}
				unitView.setText(option.label);
			}
		}
	}

	/** 创建碎片实例 */
	public static NumberInputFragment newInstance(Question question) {
		NumberInputFragment fragment = new NumberInputFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("question_info", question);
		fragment.setArguments(bundle);
		return fragment;
	}

	/** 绑定视图 */
	private void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.txt_question_title);
		unitView = (TextView) view.findViewById(R.id.txt_unit);
		numberEdit = (EditText) view.findViewById(R.id.edit_number);
		// The cursor starts hidden; the touch listener shows it on press, and the focus and action
		// listeners hide it again.
		numberEdit.setCursorVisible(false);
		bindEditListeners(numberEdit);
	}

	@SuppressLint("ClickableViewAccessibility") 
	private void bindEditListeners(EditText paramEditText) {
		paramEditText.setOnTouchListener(new NumberInputTouchListener(this, paramEditText));
		paramEditText.setOnFocusChangeListener(new NumberInputFocusListener(this, paramEditText));
		paramEditText.setOnEditorActionListener(new NumberEditorActionListener(this, paramEditText));
		paramEditText.addTextChangedListener(new ScoreInputWatcher(this, paramEditText));
	}

	/** 创建视图 */
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
		View localView = view.inflate(R.layout.page_assgout_writenumber, null);
		bindViews(localView);
		showQuestion();
		return localView;
	}

	/** 重写:创建 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle localBundle =  getArguments();
		if (localBundle == null) {
			List<Question> localList = GoutAssessment.buildQuestions();
			Iterator<Question> localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				// There is no break, so the last type 5 question in the list wins.
				Question localQuestion = (Question) localIterator.next();
				// 5: 数字输入题
				if (localQuestion.type == 5) {
					question = localQuestion;
				}
			}
		} else {
			question = ((Question) localBundle.getSerializable("question_info"));
		}
	}
}
