/*
 * Drives a seek bar on one page of the activity's pager. While the thumb moves, it refreshes the
 * value label on page 8 through updateMstimeLabel, bounded by mstimeMax. Only when the touch ends
 * does it store the progress as the ratio of option 0 of question 13.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class AssDas28HaqSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AssDas28HaqActivity activity;

    AssDas28HaqSeekBarListener(AssDas28HaqActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // The label is looked up on each change, so page 8 of pageViews must already be inflated
        // and must contain txt_value.
        TextView localTextView = (TextView) ((View) this.activity.pageViews.get(8)).findViewById(R.id.txt_value);
        this.activity.updateMstimeLabel(localTextView, paramInt, this.activity.mstimeMax);
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    /**
     * Storing only on release means the answer records the final thumb position, not every value
     * passed while dragging.
     */
    public void onStopTrackingTouch(SeekBar paramSeekBar) {
        ((DataPoint) ((Question) this.activity.questionList.get(13)).options.get(0)).ratio = paramSeekBar.getProgress();
    }
}
