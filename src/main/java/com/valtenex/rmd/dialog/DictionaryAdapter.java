/*
 * Feeds the dictionary grid from the dialog's currentItems, which the adapter reads on every call
 * rather than copying. Each row shows the entry's value, with a filled circle when its key equals
 * the dialog's selectedCode. Recycled rows reuse the holder kept in the view tag.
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
import com.valtenex.rmd.model.DictionaryEntry;

// 单元格数据适配器
class DictionaryAdapter extends BaseAdapter
{
    final DictionarySelectDialog dialog;

    private LayoutInflater inflater = null;

    public DictionaryAdapter(DictionarySelectDialog d, Context context)
    {
    	dialog = d;
        inflater = LayoutInflater.from(context);
    }

	public void refresh()
	{
		// 更新整个列表
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list yields an empty grid instead of failing.
		if (dialog.currentItems != null)
		{
			return dialog.currentItems.size();
		}
		else
		{
			return 0;
		}
	}

	@Override
	public Object getItem(int i)
	{
        return dialog.currentItems.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		DictionaryViewHolder holder;
		if (view == null)
		{
			holder = new DictionaryViewHolder(this);
			
			view = inflater.inflate(R.layout.item_dictionary, null);

			holder.icon = (ImageView)view.findViewById(R.id.img_dictionary);
			holder.nameText = (TextView)view.findViewById(R.id.txt_dictionary);

			view.setTag(holder);
		}
		else
		{
			holder = (DictionaryViewHolder)view.getTag();
		}

		DictionaryEntry curItem = (DictionaryEntry)dialog.currentItems.get(i);
		// Drawing the matching row also writes its key and value back, so selectedName is filled
		// from the list even when show() was given only a code.
		if (curItem.key.equals(dialog.selectedCode) == true)
		{
			holder.icon.setImageResource(R.drawable.btn_encircle);
	        
	        dialog.selectedCode = curItem.key;
	        dialog.selectedName = curItem.value;
		}
		else
		{
			holder.icon.setImageResource(R.drawable.btn_uncircle);
		}

		holder.nameText.setText(curItem.value + "");

		return view;
	}
}
