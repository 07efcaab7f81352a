package com.valtenex.rmd.activity;

import android.support.v4.a.ab;
import android.support.v4.a.l;
import android.support.v4.a.t;
import android.view.ViewGroup;

import com.valtenex.rmd.assess.ResultFragment;

import java.util.ArrayList;

/**
 * 痛风评估结果视图适配器.
 * 
 *
 */
class GoutOnePagerAdapter extends ab {
	
	private ArrayList fragments;

	final AssGoutOneFragmentActivity activity;

	public GoutOnePagerAdapter(AssGoutOneFragmentActivity activity, t fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int a(Object object) {
		return -2;
	}

	@Override
	public l a(int position) {
		return (l) fragments.get(position);
	}

	@Override
    public  Object a(ViewGroup container, int position) {
        Object fragment;
		// The last fragment must be a ResultFragment. It is handed the activity's evaluationReport
		// each time that page is instantiated, so it shows whatever report is held at that moment.
		if(position == fragments.size()-1) {
			ResultFragment resultFragment = (ResultFragment) super.a(container, position);
			resultFragment.setReport(activity.evaluationReport);
            fragment = resultFragment;
		} else {
            fragment = super.a(container, position);
		}
		return fragment;
    }

	@Override
	public int b() {
		return fragments.size();
	}

}
