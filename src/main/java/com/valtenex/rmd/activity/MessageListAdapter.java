/*
 * Binds UserMessage items into item_messagelist rows, reusing inflated rows through a
 * MessageViewHolder kept in each row's tag. Each row shows the send time, a sender line, the
 * content and a read-state icon. setMessages swaps the backing list.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.UserMessage;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

class MessageListAdapter extends BaseAdapter {
	final MessageListActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * May be null, in which case getCount returns 0 and the list shows no rows.
	 */
	private ArrayList messages;
	
	public MessageListAdapter(MessageListActivity activity, Context context, ArrayList messages) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		
		this.messages = messages;
	}
	
	public void setMessages(ArrayList messages) {
		this.messages = messages;
		activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// Views are looked up only when a fresh row is inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null)
		{
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_messagelist, null);
			
			holder.dateText = (TextView)convertView.findViewById(R.id.txt_date);
			holder.fromText = (TextView)convertView.findViewById(R.id.txt_from);
			holder.contentText = (TextView)convertView.findViewById(R.id.txt_content);
			holder.statusImage = (ImageView)convertView.findViewById(R.id.img_read_status);	

			
			convertView.setTag(holder);
		}
		else
		{
			holder = (MessageViewHolder)convertView.getTag();
		}

		UserMessage message = (UserMessage)messages.get(position);
		
		// sendTime is parsed and re-formatted as yyyy-MM-dd HH:mm:ss.
		holder.dateText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(message.sendTime), "yyyy-MM-dd HH:mm:ss"));
		// fromId 0 shows the system-sender string; any other id fills fromName into the
		// doctor-sender format string.
		holder.fromText.setText(message.fromId == 0 ? activity.getString(R.string.messagelist_from_system) : 
			String.format(activity.getString(R.string.messagelist_from_doctor), message.fromName));
		holder.contentText.setText(message.sendContent);
		// readStatus 1 picks icon_listitem_new; every other value, including 2, picks
		// icon_listitem_old.
		holder.statusImage.setImageResource(message.readStatus == 1 ? R.drawable.icon_listitem_new : R.drawable.icon_listitem_old);

		return convertView;
	}
    
}
