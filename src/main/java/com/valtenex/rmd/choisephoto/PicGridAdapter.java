/*
 * Feeds the picture grid, where each cell shows one path's thumbnail and a check box that reflects
 * selectedPaths. Cell views are inflated once per position and kept in views. Decoded bitmaps are
 * cached in bitmaps. An empty slot is requested from the loader with a GridBitmapCallback, which
 * fills it. Each getView call attaches a new ItemClickListener that routes taps to the
 * ItemCheckListener.
 */
package com.valtenex.rmd.choisephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.valtenex.rmd.R;
import com.valtenex.rmd.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PicGridAdapter extends BaseAdapter {
	private ArrayList selectedPaths;
	
	Context context;
	List paths;
	ItemCheckListener listener;
	private int loadedPosition = -1;
	
	public Bitmap[] bitmaps;
	ImageLoader loader;
	
	List views;
	
	public PicGridAdapter(Context context, List paths, ItemCheckListener listener) {
		this.context = context;
		this.paths = paths;
		this.listener = listener;
		
		bitmaps = new Bitmap[paths.size()];
		loader = new ImageLoader(context);
		
		views = new ArrayList();
	}
	
	/**
	 * With isRefresh false, only the reference is swapped, and the check boxes change on the next
	 * getView. With true, the grid redraws at once.
	 */
	public void setSelectedPaths(ArrayList selectedPaths, boolean isRefresh) {
		this.selectedPaths = selectedPaths;
		if (isRefresh) {
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		View view = null;
		
		// 每个位置只创建一次视图，之后复用已缓存的视图
		if (position == loadedPosition || position < loadedPosition) {
			// A position at or below loadedPosition is read back by its index in views, because
			// cells are appended in the order they are first inflated.
			holder = (GridViewHolder) ((View) views.get(position)).getTag();
			view = (View) views.get(position);
		} else {
			loadedPosition = position;
			
			view = LayoutInflater.from(context).inflate(R.layout.item_imgfilegrally, null);
			
			holder = new GridViewHolder(this);
			holder.image = (SquareImageView) view.findViewById(R.id.img_pic);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_pic);
			view.setTag(holder);
			views.add(view);
		}
		
		if (bitmaps[position] == null) {
			loader.display(holder.image, new GridBitmapCallback(this, position), (String) paths.get(position));
		} else {
			holder.image.setImageBitmap(bitmaps[position]);
		}
		
		
		// A cell is ticked when a selected path equals its path. A null list unticks every cell.
		if(this.selectedPaths!=null){
			boolean isSelect = false;
			for(Object path : selectedPaths) {
				if(((String) path).equals(paths.get(position))) {
					isSelect = true;
					break;
				}
			}
			holder.checkBox.setChecked(isSelect);
		}
		else{
			holder.checkBox.setChecked(false);
		}
		
		view.setOnClickListener(new ItemClickListener(this, position, holder.checkBox));
		
		return view;
	}
}
