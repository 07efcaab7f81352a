/*
 * Snaps an ASDAS score slider to whole steps when the user releases it. The question index comes
 * from the bar's tag, and the step is stored as the `ratio` of that question's first option.
 */
package com.valtenex.rmd.activity;

import android.widget.SeekBar;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class ScoreSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AssAsdasActivity activity;
	
	ScoreSeekBarListener(AssAsdasActivity assAsdasActivity) {
		this.activity = assAsdasActivity;
	}

	public void onProgressChanged(SeekBar seekBar, int paramInt,
			boolean paramBoolean) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		int questionId = ((Integer) seekBar.getTag()).intValue();
		Question question = (Question) activity.questions.get(questionId);
		DataPoint point = (DataPoint) question.options.get(0);
		// Rounds the 0 to 100 progress to the nearest tenth. Example: progress 47 gives 4.7 + 0.5
		// = 5.2, truncated to 5, so the bar is set to 50 and `ratio` becomes 5.
		int i = (int) (0.5F + seekBar.getProgress() / 10.0F);
		seekBar.setProgress(i * 10);
		point.ratio = i;
	}
}
