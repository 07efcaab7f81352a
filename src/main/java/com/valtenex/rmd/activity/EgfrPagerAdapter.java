/*
 * Supplies the eGFR assessment's fragment pages to a ViewPager from a list the activity passes in,
 * and fills two of them as they are instantiated. The last page receives the activity's
 * evaluationReport, and page 1 is prefilled with an age computed from the stored birthdate.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild its
 * pages, so the result page is handed the current report again.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valtenex.rmd.assess.EgfrResultFragment;
import com.valtenex.rmd.assess.NumberFragment;
import com.valtenex.rmd.util.AppStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * eGFR评估.
 * 
 *
 */
class EgfrPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList fragments;

	final AssEgfrFragmentActivity activity;

	public EgfrPagerAdapter(AssEgfrFragmentActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is POSITION_NONE, so every page counts as changed and goes through instantiateItem
		// again after notifyDataSetChanged.
		return -2;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
    public  Object instantiateItem(ViewGroup container, int position) {
		Object fragment;
		// The result-page check comes first, so with only two pages position 1 would be treated as
		// the result page and not the number page.
		if(position == fragments.size()-1) {
			EgfrResultFragment resultFragment = (EgfrResultFragment) super.instantiateItem(container, position);
			resultFragment.setReport(activity.evaluationReport);
            fragment = resultFragment;
		} else if(position == 1) {
			NumberFragment numberFragment = (NumberFragment) super.instantiateItem(container, position);
			try {
				// The birthdate must be an eight-digit year-month-day string; anything else throws
				// ParseException and the field stays empty.
				java.util.Date dd = (new SimpleDateFormat("yyyyMMdd")).parse(AppStatus.getBirthdate());
				String age = activity.computeAge(dd);
				// The age text is set only when computeAge returns a non-empty string.
				if (!TextUtils.isEmpty(age) && age.length() > 0) {
					numberFragment.setInputText(age);				
				}
			} catch (ParseException e) {
				// A parse failure is only logged; the page is still returned, without an age.
				e.printStackTrace();
			}
            fragment = numberFragment;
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
