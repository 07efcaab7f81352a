/*
 * Serves a list of page views, each holding a grid of experts, to a ViewPager and caches the list
 * size in count. setData swaps the whole list and notifies the pager; because getItemPosition
 * reports every page as moved, the pager destroys and re-creates all pages. updatePageList instead
 * rebinds the grid of one existing page in place without touching the others.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.GridView;

import com.valtenex.rmd.R;

import java.util.ArrayList;

/**
 * Implementation of pager adapter
 * 
 */
class ExpertsPagerAdapter extends PagerAdapter {

	private int count;

	@SuppressWarnings("rawtypes")
	private ArrayList pages;

	final ExpertsActivity activity;

	@SuppressWarnings("rawtypes")
	public ExpertsPagerAdapter(ExpertsActivity activity, ArrayList pages) {
		this.activity=activity;
		this.pages = pages;
		count = pages == null ? 0 : pages.size();
	}

	/**
	 * Returning -2, the value of PagerAdapter.POSITION_NONE, makes each notifyDataSetChanged
	 * discard every current page.
	 */
	@Override
	public int getItemPosition(Object object) {
		// no fixed position: pages are rebuilt on every data change
		return -2;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The object is the page view returned by instantiateItem, so it is removed directly.
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}

	/**
	 * Reloads all data items (page item)
	 * 
	 * @param pages
	 */
	@SuppressWarnings("rawtypes")
	public void setData(ArrayList pages) {
		this.pages = pages;
		count = pages == null ? 0 : pages.size();
		notifyDataSetChanged();
	}

	/**
	 * Update certain page items by index
	 * 
	 * @param position
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	public void updatePageList(int position, ArrayList list) {
		// Any exception, such as a position outside pages, a missing grid or an adapter of another
		// type, is caught and ignored, and steps already done stay in effect.
		try {
			View view = (View) pages.get(position);
			GridView myGrid = (GridView) view.findViewById(R.id.list_experts);
			// The grid is shown and layout_nolist hidden, switching the page from its no-list
			// layout to the list.
			myGrid.setVisibility(View.VISIBLE);
			((ExpertsAdapter) myGrid.getAdapter()).setData(list);
			view.findViewById(R.id.layout_nolist).setVisibility(View.INVISIBLE);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	@Override
	public void finishUpdate(View container) {

	}

}
