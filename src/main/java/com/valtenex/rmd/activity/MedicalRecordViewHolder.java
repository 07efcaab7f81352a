/*
 * Caches the child views of one medicine usage row so MedicalRecordAdapter can rebind a recycled
 * row without looking them up again, and keeps the adapter that created it.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MedicalRecordViewHolder
{
    final MedicalRecordAdapter adapter;
    
    TextView commonName;
    TextView name;
    TextView date;
    TextView specification;
    TextView rate;
    ImageView selectImage;
    View container;
    
    MedicalRecordViewHolder(MedicalRecordAdapter adapter)
    {
        this.adapter = adapter;
    }
}
