/*
 * Feeds the folder list, where each row shows a folder's name, its picture count and a thumbnail.
 * Row views are inflated once per position and kept in views. Decoded thumbnails are cached by
 * position in thumbnails. An empty slot is requested from the loader with a FolderBitmapCallback,
 * which fills that slot when the bitmap arrives.
 */
package com.valtenex.rmd.choisephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class FolderListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Each item is a HashMap with the keys file_name, file_count and img_path.
	 */
	List folders;
	/**
	 * Sized once from folders, so the folder list must keep its size after construction.
	 */
	Bitmap[] thumbnails;
	ImageLoader loader;
	
	List views;
	private int loadedPosition = -1;
	
	public FolderListAdapter(Context context, List folders) {
		this.context = context;
		this.folders = folders;
		thumbnails = new Bitmap[this.folders.size()];
		
		loader = new ImageLoader(context);
		
		views = new ArrayList();
	}
	
	@Override	
	public int getCount() {
		return folders.size();
	}
	
	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder = null;
		View view = null;
		
		// 每个位置只创建一次视图，之后复用已缓存的视图
		if (position == loadedPosition || position < loadedPosition) {
			// A position at or below loadedPosition is read back by its index in views, because
			// views are appended in the order positions are first inflated.
			holder = (FolderViewHolder) ((View) views.get(position)).getTag();
			view = (View) views.get(position);
		} else {
			holder = new FolderViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.item_imgfilelist, null);
			
			holder.image = (ImageView) view.findViewById(R.id.img_file);
			holder.nameView = (TextView) view.findViewById(R.id.text_filename);
			holder.countView = (TextView) view.findViewById(R.id.text_count);
			
			view.setTag(holder);
			views.add(view);
			loadedPosition = position;
		}
		
		holder.nameView.setText((CharSequence) ((HashMap)folders.get(position)).get("file_name"));
		holder.countView.setText((CharSequence) ((HashMap)folders.get(position)).get("file_count"));
		
		
		// Only an empty cache slot starts a load, so scrolling back to a row shows the cached
		// bitmap.
		if (thumbnails[position] == null) {
			loader.display(holder.image, new FolderBitmapCallback(this, position), (String) ((HashMap)folders.get(position)).get("img_path"));
		} else {
			holder.image.setImageBitmap(thumbnails[position]);
		}
		
		
		
		
		return view;
	}
}
