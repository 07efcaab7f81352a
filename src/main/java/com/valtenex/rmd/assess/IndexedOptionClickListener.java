/*
 * Keeps at most one option of the fragment's question selected by rewriting each option's status
 * on tap and then redrawing the grid.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

import java.util.Iterator;

/**
 * 选项单击监听器
 */
class IndexedOptionClickListener implements AdapterView.OnItemClickListener {
	final SelectQuestionGridFragment fragment;

	IndexedOptionClickListener(SelectQuestionGridFragment paramSelectQuestionFragment) {
		fragment = paramSelectQuestionFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView,View paramView, int position, long paramLong) {
		if (fragment.question != null) {
			DataPoint localOption = (DataPoint) fragment.question.options.get(position);
			Iterator<DataPoint> localIterator;
			// Tapping an unselected option clears every status and selects it; tapping the
			// selected one clears it, so none may be selected. E.g. statuses [1,0]: tapping the
			// second gives [0,1], and tapping it again gives [0,0].
			if (localOption.status != 1) {
				localIterator = fragment.question.options.iterator();
				while (localIterator.hasNext()) {
					DataPoint localOption1 = (DataPoint) localIterator.next();
					localOption1.status = 0;
				}
				localOption.status = 1;
			} else {
				localOption.status = 0;
			}
			// This assumes the grid's adapter is IndexedOptionAdapter. Refreshing redraws the selection
			// state.
			IndexedOptionAdapter localOptionAdapter = (IndexedOptionAdapter) paramAdapterView.getAdapter();
			localOptionAdapter.refresh();
		}
	}
}
