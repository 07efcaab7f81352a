/*
 * Ties each seek bar to a slider question. During a drag, the value label on that page follows the
 * thumb. On release, the progress becomes the ratio of the question's first option. Each seek bar
 * needs its question index as an Integer tag.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class AssAsdasSeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final AssAsdasActivity activity;
	
	AssAsdasSeekBarListener(AssAsdasActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int index = (Integer) seekBar.getTag();
		View view = (View) activity.pages.get(index);
		TextView txtValue = (TextView) view.findViewById(R.id.txt_value);

		activity.moveValueLabel(txtValue, progress, activity.maxValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int index = (Integer) seekBar.getTag();
		DataPoint item = ((Question) activity.questions.get(index)).options.get(0);
		// The answer is written only on release, so a drag still under way leaves the stored ratio
		// unchanged.
		item.ratio = seekBar.getProgress();
	}

}
