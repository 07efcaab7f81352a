/*
 * Toggles option selection on a tap in the grid, then redraws through the adapter. The option with
 * id 0 is exclusive with all others: tapping any other option toggles it and clears the first id-0
 * option found, and tapping the id-0 option while unselected clears every option and selects it
 * alone.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

/**
 * Grid选项单击事件
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGridFragment fragment;

	GridItemClickListener(SelectGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (this.fragment.questionInfo != null) {
			// Example: with ids [0,1,2] and statuses [1,0,0], tapping position 1 gives [0,1,0],
			// and tapping position 0 after that gives [1,0,0].
			DataPoint option = (DataPoint) this.fragment.questionInfo.options
					.get(position);
			if (option.id != 0) {
				if (option.status == 1) {
					option.status = 0;
				} else {
					option.status = 1;
				}
				// “无”选项的选中状态，取消
				for (DataPoint dDataPoint : this.fragment.questionInfo.options) {
					if (dDataPoint.id == 0) {
						dDataPoint.status = 0;
						break;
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
			OptionGridAdapter adapter = (OptionGridAdapter) parent
					.getAdapter();
			adapter.refresh();
		}

	}

}
