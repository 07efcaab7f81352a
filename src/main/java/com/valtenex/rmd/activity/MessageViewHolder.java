/*
 * Holds the four views of a message row so MessageListAdapter can rebind a recycled row without
 * calling findViewById.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageListAdapter adapter;
	
	TextView dateText;
	TextView fromText;
	TextView contentText;
	ImageView statusImage;
	
	MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
