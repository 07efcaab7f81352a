package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Question;

/**
 * Grid控件多选
 */
public class SelectGridFragment extends BaseFragment {

	/**
	 * 题目标题
	 */
	private TextView titleView;
	/**
	 * 选项列表
	 */
	private GridView optionGrid;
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
	public static SelectGridFragment newInstance(Question questionInfo) {
		SelectGridFragment selector = new SelectGridFragment();

		// Supply val input as an argument.
		Bundle args = new Bundle();
		// The question travels in the arguments bundle under "question_info"; the onCreate override
		// below reads it back with the same key, so the two keys must stay identical.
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
		this.optionGrid = (GridView) parent.findViewById(R.id.grid_option);
		OptionGridAdapter adapter = new OptionGridAdapter(this,
				parent.getContext());
		this.optionGrid.setAdapter(adapter);

		// 绑定GridView点击事件
		setItemListener(this.optionGrid);
	}

	/**
	 * 绑定GridView点击事件
	 */
	private void setItemListener(GridView optionGrid) {
		optionGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params on the layout's root element are not applied.
		View view = inflater.inflate(R.layout.page_sledai_select_grid, null);

		initViews(view);
		// Must follow initViews because it writes to titleView. With no question, the title keeps
		// its layout text.
		refreshTitle();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments, questionInfo stays null, and clicks in the grid then do nothing.
		Bundle args = getArguments();
		if (args != null) {
			// Load the question details.
			this.questionInfo = (Question) args.getSerializable("question_info");
		}
	}

}
