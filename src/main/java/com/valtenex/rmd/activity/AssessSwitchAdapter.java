/*
 * Feeds AssessSwitchActivity's items list to a list view, reading the list from the activity on
 * each call, so refresh() only has to signal a data change. Each row shows an ItemRecord's label
 * and detail, and the row layout depends on how many items there are.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ItemRecord;

public class AssessSwitchAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;

    final AssessSwitchActivity activity;

    public AssessSwitchAdapter( AssessSwitchActivity activity, Context context )
    {
        this.activity = activity;
        inflater = LayoutInflater.from( context );
    }

    public void refresh()
    {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null items list counts as zero rows, so the list view requests no positions from
        // getItem or getView.
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return activity.items.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        View returnView = null;
        // convertView is not reused: every call inflates a fresh row and creates a new holder,
        // which is stored as the row's tag.
        AssessSwitchViewHolder holder = new AssessSwitchViewHolder( this );
        ItemRecord item = (ItemRecord) activity.items.get( position );
        // More than two items switch every row to the simple two-text layout. With one or two
        // items, each row also shows an icon; for example, three items means no icons at all.
        if ( activity.items.size() > 2 )
        {
            returnView = inflater.inflate(
                    R.layout.item_assswitch_simple, null );
            holder.firstText = (TextView) returnView
                    .findViewById( R.id.txt_info1 );
            holder.secondText = (TextView) returnView
                    .findViewById( R.id.txt_info2 );

            returnView.setTag( holder );

            // 设置值
            holder.firstText.setText( item.label );
            holder.secondText.setText( item.detail );
        }
        else
        {
            returnView = inflater.inflate( R.layout.item_assswitch, null );
            holder.firstText = (TextView) returnView
                    .findViewById( R.id.txt_info1 );
            holder.secondText = (TextView) returnView
                    .findViewById( R.id.txt_info2 );
            holder.icon = (ImageView) returnView
                    .findViewById( R.id.img_icon );

            returnView.setTag( holder );

            // 设置值
            holder.firstText.setText( item.label );
            holder.secondText.setText( item.detail );
            // item.flag is used as the drawable resource id of the icon.
            holder.icon.setImageResource( item.flag );
        }

        return returnView;
    }
}
