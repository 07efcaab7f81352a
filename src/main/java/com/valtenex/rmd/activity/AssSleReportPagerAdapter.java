/*
 * Serves a fixed list of fragments to the report pager, one page per list entry. It keeps the
 * default item positions, so a data change does not force existing pages to be rebuilt.
 */
package com.valtenex.rmd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class AssSleReportPagerAdapter extends FragmentPagerAdapter {
	final AssSleReportFragmentActivity activity;
	private ArrayList fragments;
	
	public AssSleReportPagerAdapter(AssSleReportFragmentActivity activity, FragmentManager fm, ArrayList fragments) {
    	super(fm);
    	this.activity = activity;
    	this.fragments = fragments;
    	
	}
	
	@Override
	public Fragment getItem(int position) {
		
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
