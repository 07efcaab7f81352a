/*
 * Holds the icon and name views of one recycled disease row so getView can update them without
 * searching the layout again.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PersonalInfoFillDiseaseViewHolder {
	final PersonalInfoFillDiseaseAdapter adapter;
    ImageView selectIcon;
    TextView nameText;
    
	PersonalInfoFillDiseaseViewHolder(PersonalInfoFillDiseaseAdapter personalinfofilldiseaseadapter)
	{
	    super();
	    adapter = personalinfofilldiseaseadapter;
	}
}
