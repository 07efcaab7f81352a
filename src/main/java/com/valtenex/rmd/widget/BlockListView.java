/*
 * Lays out one clickable block per BasePagerAdapter item in a LinearLayout, rebuilding all blocks
 * when the adapter is set or its items change.
 */
package com.valtenex.rmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of blocks, one per adapter item, without scrolling. A tap on a block tells the
 * OnBlockItemClickListener its position.
 */
public class BlockListView extends LinearLayout {
	private BasePagerAdapter adapter;
	private OnBlockItemClickListener listener;

	public BlockListView(Context context) {
		super(context);
	}

	public BlockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BasePagerAdapter adapter) {
		this.adapter = adapter;
		// Attaching first lets later setItems calls rebuild this view.
		adapter.attach(this);
		rebuild();
	}

	public void setOnItemClickListener(OnBlockItemClickListener listener) {
		this.listener = listener;
	}

	void rebuild() {
		// Old blocks are cleared so that a rebuild does not append to them.
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View block = adapter.createView(inflater, i);
			block.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set before or after the
					// adapter.
					if (listener != null) {
						listener.onItemClick(v, position);
					}
				}
			});
			addView(block);
		}
	}
}
