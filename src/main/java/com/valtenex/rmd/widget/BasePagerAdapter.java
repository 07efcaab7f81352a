package com.valtenex.rmd.widget;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a BlockListView and the view of each. setItems keeps the given list and rebuilds the
 * attached view.
 */
public abstract class BasePagerAdapter {
	private List items = new ArrayList();
	private BlockListView listView;

	public abstract View createView(LayoutInflater inflater, int position);

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public void setItems(List items) {
		this.items = items == null ? new ArrayList() : items;
		if (listView != null) {
			listView.rebuild();
		}
	}

	void attach(BlockListView listView) {
		this.listView = listView;
	}
}
