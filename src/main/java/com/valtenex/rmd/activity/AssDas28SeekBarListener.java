/*
 * Mirrors a seek bar on a score page: each progress change rewrites the value label on the fourth
 * page view, and releasing the bar stores the final progress as the ratio of the first option of
 * the fifth question.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class AssDas28SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AssDas28HaqActivity activity;
	AssDas28SeekBarListener(AssDas28HaqActivity assDas28HaqActivity) {
		this.activity = assDas28HaqActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		TextView scoreText = (TextView) ((View) this.activity.pageViews.get(3)).findViewById(R.id.txt_value);
		this.activity.updateScoreLabel(scoreText, progress, this.activity.scoreMax);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Only the released value is saved, so dragging updates the label but not the stored answer.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		((DataPoint) ((Question) this.activity.questionList.get(4)).options.get(0)).ratio = seekBar.getProgress();
	}
}
