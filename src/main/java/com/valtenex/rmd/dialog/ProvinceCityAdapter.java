/*
 * Lists the provinces in HospitalListActivity's provinceList; each row holds the province name and
 * a grid of its cities. Each bind gives the grid a new CityFilterGridAdapter for that province and
 * a new ProvinceCityItemClickListener. It also tags the grid with its province position, so the
 * listener can tell which province a tapped city belongs to. refresh rebinds all rows, which
 * redraws the city highlights after the selection changes.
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
import com.valtenex.rmd.model.Region;
import com.valtenex.rmd.widget.AdaptiveHeightGridView;

class ProvinceCityAdapter extends BaseAdapter
{
    final HospitalListActivity owner;

    private LayoutInflater    inflater = null;
    /**
     * Passed on to each CityFilterGridAdapter this adapter creates.
     */
    private Context           context;

    public ProvinceCityAdapter(HospitalListActivity owner, Context context)
    {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from( context );
        this.context = context;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null provinceList shows no rows.
        return owner.provinceList != null ? owner.provinceList.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return owner.provinceList.get( position );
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
        ProvinceCityViewHolder holder;
        if ( convertView == null )
        {
            holder = new ProvinceCityViewHolder( this );
            convertView = inflater.inflate( R.layout.item_provincecity, null );
            holder.provinceNameView = (TextView)convertView
                    .findViewById( R.id.txt_province );
            holder.cityGridView = (AdaptiveHeightGridView)convertView
                    .findViewById( R.id.gv_city_list );
            convertView.setTag( holder );
        }
        else
        {
            holder = (ProvinceCityViewHolder)convertView.getTag();
        }

        // 记录省份序号，供城市点击时取用
        holder.cityGridView.setTag( position );

        // The row's position in this list is also the province index that the city grid adapter
        // and the click listener use.
        Region pvc = (Region)owner.provinceList.get( position );

        holder.provinceNameView.setText( pvc.name );
        // A new adapter is created on every bind, including for recycled rows, so a reused grid
        // never keeps the cities of the province it showed earlier.
        CityFilterGridAdapter sga = new CityFilterGridAdapter( owner, context, position );
        holder.cityGridView.setAdapter( sga );

        // The listener holds no province position of its own; it reads the index from the grid's
        // tag set just above.
        holder.cityGridView.setOnItemClickListener( new ProvinceCityItemClickListener( this ) );

        return convertView;
    }
}
