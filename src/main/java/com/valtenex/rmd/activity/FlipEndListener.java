/*
 * Runs when a flip's second half ends. For any position above -1 it looks up that page and shows
 * its back-body button. Page 0 does this only when tendjointShowType is nonzero, and any other
 * page only when swelljointShowType is nonzero. At -1 it does nothing, and it never hides the
 * button.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.valtenex.rmd.R;

class FlipEndListener implements Animation.AnimationListener {
	final FlipRunnable flipRunnable;

	FlipEndListener(FlipRunnable paramFlipRunnable) {
		this.flipRunnable = paramFlipRunnable;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		if (flipRunnable.position > -1) {
			View localView = (View) flipRunnable.activity.pageViews
					.get(flipRunnable.position);
			if (flipRunnable.position == 0) {
				if (this.flipRunnable.activity.tendjointShowType != 0)
					((Button) localView.findViewById(R.id.btn_backbody))
							.setVisibility(View.VISIBLE);
			} else if (this.flipRunnable.activity.swelljointShowType != 0)
				((Button) localView.findViewById(R.id.btn_backbody))
						.setVisibility(View.VISIBLE);
		}
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
	}
}
