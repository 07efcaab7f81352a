/*
 * Handles taps in the option list with the grid's exclusive rule, so an option with id 0 can only
 * be selected alone. Tapping another option toggles it and clears every id-0 option, because this
 * loop has no early exit. Tapping an unselected id-0 option clears all options and selects it.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

/**
 * 选项单击事件
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SelectListFragment fragment;

	ListItemClickListener(SelectListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (this.fragment.questionInfo != null) {
			DataPoint option = (DataPoint) this.fragment.questionInfo.options
					.get(position);
			if (option.id != 0) {
				if (option.status == 1) {
					option.status = 0;
				} else {
					option.status = 1;
				}
				// “否”选项的选中状态，取消
				for (DataPoint dDataPoint : this.fragment.questionInfo.options) {
					if (dDataPoint.id == 0) {
						dDataPoint.status = 0;
					}
				}
			} else {
				if (option.status != 1) {
					// 全部设置为未选中状态
					for (DataPoint dDataPoint : this.fragment.questionInfo.options) {
						dDataPoint.status = 0;
					}
					// 选中当前选项
					option.status = 1;
				} else {
					// 当前选项为唯一选中选项时，取消选中
					option.status = 0;
				}
			}

			// 刷新选项列表
			OptionListAdapter adapter = (OptionListAdapter) parent
					.getAdapter();
			// The redraw makes the adapter restyle rows from the changed status values.
			adapter.refresh();
		}

	}

}
