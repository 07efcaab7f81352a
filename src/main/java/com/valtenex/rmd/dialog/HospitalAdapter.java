/*
 * Lists hospitals (Place objects) for HospitalListActivity and shows each hospital's name. The row
 * whose id equals the activity's selectedHospitalId gets the blue background and white text; other
 * rows get the gray background and black text. The list comes from the constructor or is replaced
 * through setData, and rows are reused through HospitalViewHolder.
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
import com.valtenex.rmd.model.Place;

import java.util.ArrayList;

class HospitalAdapter extends BaseAdapter
{
    final HospitalListActivity owner;
    
    /**
     * The list is held by reference, so adds or clears made elsewhere on the same list appear
     * after notifyDataSetChanged.
     */
    private ArrayList          hospitals;
    private LayoutInflater     inflater = null;
    private Context            context;

    public HospitalAdapter(HospitalListActivity owner, Context context, ArrayList hospitalList)
    {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from( context );
        this.hospitals = hospitalList;
    }

    /**
     * The notification goes through the activity's hospitalAdapter field, so this view redraws
     * only when that field refers to this adapter.
     */
    public void setData( Context context, ArrayList hospitals )
    {
        this.hospitals = hospitals;
        this.context = context;
        owner.hospitalAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list shows no rows.
        return hospitals != null ? hospitals.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return hospitals.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @SuppressLint({ "SimpleDateFormat", "InflateParams" })
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        HospitalViewHolder holder;
        if ( convertView == null )
        {
            holder = new HospitalViewHolder( this );
            convertView = inflater.inflate( R.layout.item_hospital, null );
            holder.itemLayout = convertView.findViewById( R.id.layout_item );
            holder.nameView = (TextView)convertView.findViewById( R.id.txt_name );
            convertView.setTag( holder );
        }
        else
        {
            holder = (HospitalViewHolder)convertView.getTag();
        }

        Place item = (Place)hospitals.get( position );

        if ( item != null )
        {
            // Concatenating with "" turns the name into a String, so a null name appears as the
            // text "null".
            holder.nameView.setText( item.name + "" );
        }

        // Both branches set the background and the text colour, because a recycled row keeps the
        // styling of the hospital it showed before.
        if ( owner.selectedHospitalId == item.id )
        {
            holder.itemLayout.setBackgroundResource( R.drawable.btn_blue_long );
            holder.nameView.setTextColor( owner.context.getResources().getColor( R.color.font_white ) );
        }
        else
        {
            holder.itemLayout.setBackgroundResource( R.drawable.btn_blue_long_gray );
            holder.nameView.setTextColor( owner.context.getResources().getColor( R.color.font_black ) );
        }

        return convertView;
    }
}
