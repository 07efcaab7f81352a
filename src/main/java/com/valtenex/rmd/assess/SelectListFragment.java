/*
 * Shows one question as a tappable list of options. The question arrives through the arguments
 * bundle and is read back in onCreate. After that it is shared by field with the list adapter and
 * the click listener, which read and change its option statuses directly.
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
 * 列表控件选择
 */
public class SelectListFragment extends BaseFragment {

	/**
	 * 题目标题
	 */
	private TextView titleView;
	/**
	 * 选项列表
	 */
	private ListView optionList;
	/**
	 * 题目信息
	 */
	Question questionInfo;

	/**
	 * 刷新题目标题显示
	 */
	private void refreshTitle() {
		if (this.questionInfo != null) {
			this.titleView.setText(this.questionInfo.title);
		}
	}

	/**
	 * 获取Fragment实例
	 */
	public static SelectListFragment newInstance(Question questionInfo) {
		SelectListFragment selector = new SelectListFragment();

		// Supply val input as an argument.
		Bundle args = new Bundle();
		// The question is stored under "question_info", the same key the onCreate override below reads.
		args.putSerializable("question_info", questionInfo);
		selector.setArguments(args);

		return selector;
	}

	/**
	 * 初期化选项列表
	 */
	private void initViews(View parent) {
		this.titleView = (TextView) parent
				.findViewById(R.id.txt_question_title);
		this.optionList = (ListView) parent.findViewById(R.id.list_option);
		OptionListAdapter adapter = new OptionListAdapter(this,
				parent.getContext());
		this.optionList.setAdapter(adapter);

		// 绑定ListView点击事件
		setItemListener(this.optionList);
	}

	/**
	 * 绑定ListView点击事件
	 */
	private void setItemListener(ListView optionList) {
		// The listener gets the fragment, not the adapter, and reaches the adapter through the
		// clicked AdapterView.
		optionList.setOnItemClickListener(new ListItemClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_sledai_select_list, null);

		// initViews must run first because it assigns titleView, which refreshTitle writes to.
		initViews(view);
		refreshTitle();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// onCreate runs before onCreateView, so questionInfo is loaded before the adapter first
		// asks for options.
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Without arguments questionInfo stays null, and refreshTitle then skips setting the
		// title.
		if (args != null) {
			// Load the question details.
			this.questionInfo = (Question) args.getSerializable("question_info");
		}
	}

}
