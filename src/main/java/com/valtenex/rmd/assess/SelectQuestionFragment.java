/*
 * Shows one choice question: its title, and a list of its options that OptionAdapter draws and
 * OptionClickListener toggles. The question comes from the arguments set by newInstance. It is
 * read in onCreate and read again in onCreateView before bindViews. It is package-private so the
 * adapter and the listener reach it through their owner reference. Selections live in the status
 * fields of the question's options.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Question;

/**
 * 渲染的选择类问题界面
 */
public class SelectQuestionFragment extends BaseFragment {

	private TextView titleText;
	private ListView optionList;

	Question question;

	/**
	 * 加载问题
	 */
	private void loadQuestion() {
		Bundle args = getArguments();
		// Unlike onCreate, this assumes arguments exist, so a fragment not made through
		// newInstance fails here.
		question = (Question) args.getSerializable("question_info");
	}

	/**
	 * 显示标题
	 */
	private void showTitle() {
		if (question != null) {
			titleText.setText(question.title);
		}
	}

	public static SelectQuestionFragment newInstance(Question question) {
		SelectQuestionFragment fragment = new SelectQuestionFragment();
		Bundle args = new Bundle();
		args.putSerializable("question_info", question);
		fragment.setArguments(args);
		return fragment;
	}

	private void bindViews(View view) {
		titleText = (TextView) view.findViewById(R.id.txt_question_title);
		optionList = (ListView) view.findViewById(R.id.list_option);

		OptionAdapter adapter = new OptionAdapter(this, view.getContext());
		optionList.setAdapter(adapter);
		setOptionListener(optionList);
	}

	private void setOptionListener(ListView list) {
		list.setOnItemClickListener(new OptionClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_sledai_select_list, null);

		loadQuestion();
		bindViews(view);
		showTitle();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();

		if (args != null) {
			question = (Question) args.getSerializable("question_info");
		}
	}

}
