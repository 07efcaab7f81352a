/*
 * Shows a single-choice question as a title above a grid of numbered options. The question comes
 * from the arguments set by newInstance or, when there are none, from the last type 4 question of
 * GoutAssessment.buildQuestions. onCreate must set it before onCreateView, since the adapter and
 * the click listener both read this fragment's question field. Selection lives in each option's
 * status, which IndexedOptionClickListener changes and IndexedOptionAdapter draws.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.model.Question;

import java.util.Iterator;
import java.util.List;

/**
 * 选择题碎片
 */
public class SelectQuestionGridFragment extends BaseFragment {

	/**
	 * Package-visible so the grid adapter and the click listener can read the options; stays null
	 * if no arguments were given and no type 4 question exists.
	 */
	Question question;
	private TextView titleView;
	private GridView optionGrid;
	
	/** 显示标题 */
	private void showTitle() {
		if (question != null) {
			titleView.setText(question.title);
		}
	}

	/** 创建实例 */
	public static SelectQuestionGridFragment newInstance(Question paramQuestion) {
		SelectQuestionGridFragment localSelectQuestionFragment = new SelectQuestionGridFragment();
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("question_info", paramQuestion);
		localSelectQuestionFragment.setArguments(localBundle);
		return localSelectQuestionFragment;
	}

	/** 绑定视图 */
	private void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.txt_question_title);
		optionGrid = (GridView) view.findViewById(R.id.gv_option_list);
		// The adapter keeps this fragment rather than a copy of the options, so status changes
		// show after refresh.
		IndexedOptionAdapter apdater = new IndexedOptionAdapter(this,view.getContext());
		optionGrid.setAdapter(apdater);
		bindGridListener(optionGrid);
	}
	
	/** 绑定列表事件监听 */
	private void bindGridListener (GridView gridView) {
		gridView.setOnItemClickListener(new IndexedOptionClickListener(this));
	}

	/** 创建视图 */
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater view, ViewGroup container, Bundle savedInstanceState) {
		View localView = view.inflate(R.layout.page_assgout_horselect, null);
		bindViews(localView);
		showTitle();
		return localView;
	}

	/** 重写:创建 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle localBundle = getArguments();
		if (localBundle == null) {
			List<Question> localList = GoutAssessment.buildQuestions();
			Iterator<Question> localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				Question localQuestion = (Question) localIterator.next();
				// 4: 横向单选题
				if (localQuestion.type == 4) {
					// There is no break, so a later type 4 question replaces an earlier one.
					question = localQuestion;
				}
			}
		} else {
			question = ((Question) localBundle.getSerializable("question_info"));
		}
	}
}
