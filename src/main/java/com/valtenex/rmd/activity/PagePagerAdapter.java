package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.ButtonLayout;
import com.valtenex.rmd.R;

/**
 * Serves the activity's pageViews as pages and performs each step's one-time, size-dependent setup
 * in finishUpdate.
 */
class PagePagerAdapter extends android.support.v4.view.PagerAdapter
{
	final AssDas28HaqActivity activity;

	PagePagerAdapter(AssDas28HaqActivity assDas28HaqActivity)
	{
		this.activity = assDas28HaqActivity;
	}

	public Object instantiateItem(View paramView, int paramInt)
	{
		((ViewPager)paramView).addView((View)this.activity.pageViews.get(paramInt));
		return this.activity.pageViews.get(paramInt);
	}

	public void destroyItem(View paramView, int paramInt, Object paramObject)
	{
		((ViewPager)paramView).removeView((View)this.activity.pageViews.get(paramInt));
	}

	public boolean isViewFromObject(View paramView, Object paramObject)
	{
		return paramView == paramObject;
	}

	public int getCount()
	{
		return this.activity.pageViews.size();
	}

	// Lays out each page once, as soon as its views have been measured
	public void finishUpdate(final View paramView)
	{
		// Steps 0 and 1 lay out the body, step 3 binds the score slider and step 8 binds the
		// mstime slider. Each step's flag makes its setup run once.
		if (((this.activity.currentStep == 0) && (!this.activity.pendingTendjointFlag)) || ((this.activity.currentStep == 1) && (!this.activity.pendingSwelljointFlag)))
		{
			FrameLayout localFrameLayout = (FrameLayout)paramView.findViewById(R.id.container_body);
			float width = localFrameLayout.getWidth();
			float height = localFrameLayout.getHeight();
			// A zero size means the page has not been laid out yet (the pager sets its pages up
			// before it lays them out): the flag stays false and the setup runs again once the
			// layout is done, so the first page's joints answer a tap without a second pass.
			if ((width > 0.0F) && (height > 0.0F))
			{
				if (this.activity.currentStep == 0)
					this.activity.pendingTendjointFlag = true;
				else
					this.activity.pendingSwelljointFlag = true;
				// Scale by the smaller of the width and height ratios
				float widthScale = width / ButtonLayout.screenSize[0];
				float heightScale = height / ButtonLayout.screenSize[1];
				// For example, a 540x800 container with screenSize 720x1280 gives 0.75 and 0.625,
				// and 0.625 is used so both dimensions fit.
				if (heightScale > widthScale)
					this.activity.screenScale = widthScale;
				else
					this.activity.screenScale = heightScale;
				TextView localTextView = (TextView)((View)this.activity.pageViews.get(this.activity.currentStep)).findViewById(R.id.txt_count_title);
				if (this.activity.currentStep == 0)
					localTextView.setText(this.activity.getResources().getString(R.string.ass_das28haq_tenderness_joint_count_title));
				else
					localTextView.setText(this.activity.getResources().getString(R.string.ass_das28haq_swelling_joint_count_title));
				// Text is only enlarged, never shrunk. A scale of 1.5 gives sizes 30 and 135, and
				// a scale of 1 or less keeps the layout's sizes.
				if (this.activity.screenScale > 1.0F)
				{
					localTextView.setTextSize(20.0F * this.activity.screenScale);
					((TextView)((View)this.activity.pageViews.get(this.activity.currentStep)).findViewById(R.id.txt_count)).setTextSize(90.0F * this.activity.screenScale);
				}
				// All three layouts use the current step's page from pageViews, not paramView.
				this.activity.layoutTendjointBody((View)this.activity.pageViews.get(this.activity.currentStep));
				this.activity.layoutLefthandBody((View)this.activity.pageViews.get(this.activity.currentStep));
				this.activity.layoutRighthandBody((View)this.activity.pageViews.get(this.activity.currentStep));
			}
			else
				localFrameLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
						v.removeOnLayoutChangeListener(this);
						finishUpdate(paramView);
					}
				});
		}
		else if ((this.activity.currentStep == 3) && (!this.activity.pendingMstimeFlag))
		{
			SeekBar localSeekBar2 = (SeekBar)paramView.findViewById(R.id.seekbar_score);
			this.activity.scoreTrackWidth = localSeekBar2.getWidth();
			// A width of 0 leaves the flag unset so that binding is retried on a later call.
			if (this.activity.scoreTrackWidth > 0)
			{
				this.activity.pendingMstimeFlag = true;
				this.activity.bindScoreSlider((View)this.activity.pageViews.get(this.activity.currentStep));
			}
		}
		else if ((this.activity.currentStep == 8) && (!this.activity.pendingScoreFlag))
		{
			SeekBar localSeekBar1 = (SeekBar)paramView.findViewById(R.id.seekbar_mstime);
			this.activity.mstimeTrackWidth = localSeekBar1.getWidth();
			if (this.activity.mstimeTrackWidth > 0)
			{
				this.activity.pendingScoreFlag = true;
				this.activity.bindMstimeSlider((View)this.activity.pageViews.get(this.activity.currentStep));
			}
		}
	}
}
