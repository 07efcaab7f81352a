/*
 * Feeds a grid of cities from the owning ExpertsCitySelectDialog, reading its cities list and
 * selected region directly rather than keeping its own copy. Rows are recycled through
 * CityViewHolder. The row whose provinceCode matches the dialog's selection is drawn with the
 * highlighted background and white text.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.RegionCount;

public class CityAdapter extends BaseAdapter {
  
  final ExpertsCitySelectDialog dialog;
  private LayoutInflater inflater = null;
  
  public CityAdapter(ExpertsCitySelectDialog dialog2, Context ctx) {
    this.dialog = dialog2;
    this.inflater = LayoutInflater.from(ctx);
  }
  
  /**
   * Called by the dialog after its selection changes, so every visible row runs getView again and
   * is recoloured.
   */
  public void refresh() {
    this.notifyDataSetChanged();
  }
  
  @Override
  public int getCount() {
    // There is no null guard here, so the dialog's cities list must be non-null; the dialog's
    // constructor already needs that for its isEmpty check.
    return this.dialog.cities.size();
  }
  
  @Override
  public Object getItem(int position) {
    return this.dialog.cities.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CityViewHolder holder;
    if(convertView == null) {
      holder = new CityViewHolder(this);
      convertView = this.inflater.inflate(R.layout.item_gridfilter, null);
      holder.item = (View) convertView.findViewById(R.id.layout_item);
      holder.name = (TextView) convertView.findViewById(R.id.txt_name);
      convertView.setTag(holder);
    } else {
      holder = (CityViewHolder) convertView.getTag();
    }
    
    RegionCount item = (RegionCount) this.getItem(position);
    holder.name.setText(item.name);
    // Matching uses TextUtils.equals on provinceCode, so two null codes also count as a match.
    // With no selection, every row gets the plain style.
    if(this.dialog.selected != null &&
        TextUtils.equals(dialog.selected.provinceCode, item.provinceCode)) {
      holder.item.setBackgroundResource(R.drawable.bg_filter_grid_s);
      holder.name.setTextColor(this.dialog.activity.getResources().getColor(R.color.font_white));
    } else {
      holder.item.setBackgroundResource(R.drawable.bg_filter_grid);
      holder.name.setTextColor(this.dialog.activity.getResources().getColor(R.color.font_black));
    }
    
    return convertView;
  }
}
