/*
 * Supplies the tiles of CategoryDialog's grid from a raw list of CheckCategory objects. getView
 * recycles each tile through a CategoryGridHolder kept as the view's tag. It colours each tile by
 * comparing the tile's categoryId with the dialog's selected field, so setting selected and then
 * calling setItems redraws the highlight.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.CheckCategory;

import java.util.ArrayList;

/**
 * Grid of CheckCategory items. It highlights the item whose categoryId equals that of owner.selected.
 */
class CategoryGridAdapter extends BaseAdapter {
	
	final CategoryDialog owner;
	
    private LayoutInflater inflater = null;
    
    /**
     * After show, this is the same list reference the dialog holds; getCount treats null as empty.
     */
    private ArrayList items;
    
    public CategoryGridAdapter(CategoryDialog theDlg, Context context, ArrayList categoryItems) {
    	super();
    	owner = theDlg;
    	inflater = LayoutInflater.from(context);
    	items = categoryItems;
	}  
    
    @SuppressWarnings("unchecked")
	public void setItems(@SuppressWarnings("rawtypes") ArrayList categoryItems) {
    	items = categoryItems;
    	// Refreshes through owner.adapter, which CategoryDialog sets to this instance right after
    	// construction, so a call made before that assignment would find no adapter.
    	owner.adapter.notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	@Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay meaningful only while the list is unchanged.
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryGridHolder holder = null;
        // A null convertView means there is no recycled tile. The holder caches both child
        // lookups, so reused tiles skip findViewById.
        if (convertView == null) {            
            holder = new CategoryGridHolder(this);
            convertView = inflater.inflate(R.layout.item_gridfilter, null);
            holder.itemLayout = convertView.findViewById(R.id.layout_item);
            holder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);            
        }        
        else {
        	holder = (CategoryGridHolder)convertView.getTag();
        }

        CheckCategory category = (CheckCategory)items.get(position);
        holder.nameText.setText(category.categoryName);
        if (owner.selected != null) {
            // equals is called on the drawn item's categoryId, so that id must be non-null. Every
            // item sharing the chosen id is highlighted.
            if (category.categoryId.equals(owner.selected.categoryId)) {
                holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
                holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
            }
            else {
                holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
                holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
            }
        }
        else {

            // Both background and text colour are set on every path, because a recycled tile would
            // otherwise keep the look of the item it last showed.
            holder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
            holder.nameText.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
        }
        return convertView;
    }
}
