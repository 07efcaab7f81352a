/*
 * Lists disease categories for DiseaseSelectDialog from its own items list, which setItems can
 * replace. Each row reuses a DiseaseViewHolder. Its category's diseaseId is compared against the
 * dialog's items list of Disease objects to choose the agree or disagree icon.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.ArrayList;

/**
 * Lists the DiseaseCategory entries in items. Each row is marked agree or disagree by whether its
 * diseaseId appears in the dialog's items.
 */
class DiseaseAdapter extends BaseAdapter {
  
  final DiseaseSelectDialog filter;
  private LayoutInflater inflater = null;
  /**
   * This is a raw list, and null is allowed: getCount then reports zero rows.
   */
  private ArrayList items;
  
  public DiseaseAdapter(DiseaseSelectDialog diseaseSelectDialog,Context ctx, ArrayList items) {
    this.filter = diseaseSelectDialog;
    inflater = LayoutInflater.from(ctx);
    this.items = items;
  }
  /**
   * The refresh goes through the dialog's adapter field rather than through this instance, so that
   * field must be set before setItems is called.
   */
  public void setItems(ArrayList items){
    this.items = items;
    filter.adapter.notifyDataSetChanged();
  }
  @Override
  public int getCount() {
    return (items != null) ? items.size() : 0;
  }
  
  @Override
  public Object getItem(int position) {
    // This has no null check of its own; when items is null, getCount returns zero, so the list
    // never asks for a position.
    return items.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DiseaseViewHolder holder;
    if(convertView == null) {
      holder = new DiseaseViewHolder(this);
      convertView = inflater.inflate(R.layout.item_disease, null);
      holder.image = (ImageView) convertView.findViewById(R.id.img_select);
      holder.label = (TextView) convertView.findViewById(R.id.txt_disease);
      convertView.setTag(holder);
    } else {
      holder = (DiseaseViewHolder) convertView.getTag();
    }
    
    // items must hold DiseaseCategory objects, or this cast throws.
    DiseaseCategory disease = (DiseaseCategory) items.get(position);
    
    // Each row scans filter.items linearly, comparing diseaseId with ==. For example, a category
    // with id 7 shows btn_agree if any Disease in items has id 7. filter.items must be non-null.
    boolean existed = false;
    for(Disease d : (ArrayList<Disease>) filter.items) {
      if(disease.diseaseId == d.diseaseId) {
        existed = true;
        break;
      }
    }
    
    holder.image.setImageResource(existed ? R.drawable.btn_agree : R.drawable.btn_disagree);
    holder.label.setText(disease.name);
    
    return convertView;
  }
}
