/*
 * Lists the LnSelectDialog's selectedOptions, one DataPoint per row, and shows which option is
 * chosen. Rows reuse LnViewHolder. A status of 1 draws the blue background, and any other status
 * draws the gray one. LnItemClickListener changes statuses and then calls refresh to redraw.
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
import com.valtenex.rmd.model.DataPoint;

class LnAdapter extends BaseAdapter {
  
  final LnSelectDialog dialog;
  private LayoutInflater inflater = null;
  
  public LnAdapter(LnSelectDialog ln, Context ctx) {
    this.dialog = ln;
    this.inflater = LayoutInflater.from(ctx);
  }
  
  public void refresh() {
    this.notifyDataSetChanged();
  }
  
  @Override
  public int getCount() {
    // The dialog starts selectedOptions as an empty list, so this normally counts the options
    // copied in by fillSelected.
    return (this.dialog.selectedOptions != null) ? this.dialog.selectedOptions.size() : 0;
  }
  
  @Override
  public Object getItem(int position) {
    return this.dialog.selectedOptions.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LnViewHolder holder;
    if(convertView == null) {
      holder = new LnViewHolder(this);
      convertView = inflater.inflate(R.layout.item_evalnselect_option, null);
      holder.name = (TextView) convertView.findViewById(R.id.txt_name);
      holder.item = convertView.findViewById(R.id.layout_option_item);
      convertView.setTag(holder);
    } else {
      holder = (LnViewHolder) convertView.getTag();
    }
    
    DataPoint option = (DataPoint) this.dialog.selectedOptions.get(position);
    holder.name.setText(option.label);

    // Only status 1 counts as chosen; for example, statuses 0, 1, 0 draw gray, blue, gray.
    if(option.status == 1) {
      holder.item.setBackgroundResource(R.drawable.btn_blue_long);
    } else {
      holder.item.setBackgroundResource(R.drawable.btn_blue_long_gray);
    }
    
    return convertView;
  }
}
