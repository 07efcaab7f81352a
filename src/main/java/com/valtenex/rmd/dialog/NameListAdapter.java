/*
 * Shows doctor names (the drName of DoctorPlace items) in a list for HospitalListActivity, using
 * the city grid cell layout for each row. The list starts out null and is filled through setData.
 * Rows are reused through NameListViewHolder.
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
import com.valtenex.rmd.model.DoctorPlace;

import java.util.ArrayList;

class NameListAdapter extends BaseAdapter
{

    final HospitalListActivity owner;

    /**
     * Null until setData is called; getCount treats null as zero rows.
     */
    private ArrayList          names;
    private LayoutInflater     inflater = null;
    private Context            context;

    public NameListAdapter(HospitalListActivity owner, Context context)
    {
        super();
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from( this.context );
    }

    /**
     * The notification goes through the activity's nameListAdapter field, so the refresh reaches
     * this view only when that field points to this adapter.
     */
    public void setData( Context context, ArrayList objs )
    {
        this.names = objs;
        this.context = context;
        owner.nameListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return names != null ? names.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return names.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        NameListViewHolder holder;
        if ( convertView == null )
        {
            holder = new NameListViewHolder( this );
            // This shares item_gridfilter with CityFilterGridAdapter but binds only the name view,
            // so the cell background stays as the layout defines it.
            convertView = inflater.inflate( R.layout.item_gridfilter, null );
            holder.nameView = (TextView)convertView.findViewById( R.id.txt_name );
            convertView.setTag( holder );
        }
        else
        {
            holder = (NameListViewHolder)convertView.getTag();
        }

        DoctorPlace item = (DoctorPlace)names.get( position );

        // A null entry leaves a recycled row showing the text of the name it showed before.
        if ( item != null )
        {
            holder.nameView.setText(  item.drName +"" );
        }

        return convertView;
    }
}
