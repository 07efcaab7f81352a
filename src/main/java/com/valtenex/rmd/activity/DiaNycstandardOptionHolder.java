/*
 * Holds the cached label of one DiaNycstandardOptionAdapter row and, for layouts that have one,
 * its container view; otherwise container stays null.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class DiaNycstandardOptionHolder {
	final DiaNycstandardOptionAdapter adapter;
	TextView label;
	View container;
	
	DiaNycstandardOptionHolder(DiaNycstandardOptionAdapter adapter){
		this.adapter = adapter;
	}
	
}
