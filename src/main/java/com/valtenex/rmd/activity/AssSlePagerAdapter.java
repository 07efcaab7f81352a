/*
 * Supplies the assessment's fragments to a ViewPager and injects data into some as they are
 * attached. The last page receives the activity's evaluateReport, and fixed positions receive
 * check norms looked up by number. getItemPosition always reports POSITION_NONE, so
 * notifyDataSetChanged makes the pager instantiate its items again and the injection reruns with
 * current data.
 */
package com.valtenex.rmd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valtenex.rmd.assess.SledaiResultFragment;
import com.valtenex.rmd.assess.WriteNumberComplementFragment;
import com.valtenex.rmd.assess.WriteNumberFragment;

import java.util.ArrayList;

class AssSlePagerAdapter extends FragmentPagerAdapter {
	final AssSleFragmentActivity activity;
	private ArrayList fragments;

	public AssSlePagerAdapter(
			AssSleFragmentActivity activity, FragmentManager fm,
			ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;

	}

	// 重写position刷新方法
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		Object obj = null;

		// The last-page test comes first, so with 14 fragments, position 13 gets the report, not a
		// check norm.
		if (position == fragments.size() - 1) {

			// FragmentPagerAdapter's instantiateItem reuses a fragment the FragmentManager already
			// holds, so setReport also runs on an existing fragment.
			SledaiResultFragment assResult = (SledaiResultFragment) super
					.instantiateItem(container, position);

			assResult.setReport(activity.evaluateReport);

			obj = assResult;
		} else if (position == 13) {
			WriteNumberFragment assWriteNumber = (WriteNumberFragment) super
					.instantiateItem(container, position);

			assWriteNumber.setCheckNorm(activity.getCheckNorm(36));
			obj = assWriteNumber;
		} else if (position == 23) {
			WriteNumberFragment assWriteNumber = (WriteNumberFragment) super
					.instantiateItem(container, position);

			assWriteNumber.setCheckNorm(activity.getCheckNorm(4));
			obj = assWriteNumber;
		} else if (position == 24) {
			WriteNumberFragment assWriteNumber = (WriteNumberFragment) super
					.instantiateItem(container, position);

			assWriteNumber.setCheckNorm(activity.getCheckNorm(1));
			obj = assWriteNumber;
		} else if (position == 20) {
			// Position 20 uses a different fragment type, which takes two check norms at once.
			WriteNumberComplementFragment assWriteNumber = (WriteNumberComplementFragment) super
					.instantiateItem(container, position);

			obj = assWriteNumber;
			assWriteNumber.setCheckNormValues(
					activity.getCheckNorm(33),
					activity.getCheckNorm(34));
		} else
			obj = super.instantiateItem(container, position);

		return obj;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
