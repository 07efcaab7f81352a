/*
 * Holds a disease row's icon and label, kept as the row's tag by DiseaseAdapter.
 */
package com.valtenex.rmd.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class DiseaseViewHolder {
  final DiseaseAdapter adapter;
  
  ImageView image;
  TextView label;
  
  DiseaseViewHolder(DiseaseAdapter diseaseAdapter) {
    this.adapter = diseaseAdapter;
  }
}
