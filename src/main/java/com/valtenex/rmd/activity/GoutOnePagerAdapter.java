/*
 * Supplies the first-stage gout assessment's fragment pages to a ViewPager and hands the
 * activity's evaluationReport to the last page, a ResultFragment, each time that page is
 * instantiated.
 */
package com.valtenex.rmd.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.valtenex.rmd.assess.ResultFragment;

import java.util.ArrayList;

/**
 * 痛风评估结果视图适配器.
 * 
 *
 */
class GoutOnePagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList fragments;

	final AssGoutOneFragmentActivity activity;

	public GoutOnePagerAdapter(AssGoutOneFragmentActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page, which is how GoutOneHandler
		// gets the result page to receive a new report.
		return -2;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
    public  Object instantiateItem(ViewGroup container, int position) {
        Object fragment;
		// The last page must be a ResultFragment for this cast; the report it gets may still be
		// null before any save has finished.
		if(position == fragments.size()-1) {
			ResultFragment resultFragment = (ResultFragment) super.instantiateItem(container, position);
			resultFragment.setReport(activity.evaluationReport);
            fragment = resultFragment;
		} else {
            fragment = super.instantiateItem(container, position);
		}
		return fragment;
    }

	@Override
	public int getCount() {
		return fragments.size();
	}

}
