/*
 * Fills a grid with the cities of one province from the owning activity's provinceList, and
 * highlights the city whose code equals the activity's selectedCityCode. The adapter keeps only
 * the province index, so each count, item and view lookup reads the activity's current list.
 * ProvinceCityAdapter creates one of these for each province row, and
 * ProvinceCityItemClickListener changes the selection and triggers a refresh. Cell views are
 * reused through FilterGridViewHolder.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Region;

class CityFilterGridAdapter extends BaseAdapter
{
    /**
     * The activity whose provinceList, selectedCityCode and context this adapter reads on each
     * call.
     */
    final HospitalListActivity owner;

    /**
     * Position in owner.provinceList; it must stay valid for as long as the grid is shown.
     */
    private int               provinceIndex;
    private LayoutInflater    inflater = null;

    public CityFilterGridAdapter(HospitalListActivity owner, Context context, int provinceIndex)
    {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from( context );
        this.provinceIndex = provinceIndex;
    }

    @Override
    public int getCount()
    {
        Region pvc = (Region)owner.provinceList.get( provinceIndex );
        // A province whose children list is null gives an empty grid instead of a failure.
        return pvc.children != null ? pvc.children.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        Region pvc = (Region)owner.provinceList.get( provinceIndex );
        // This relies on getCount having returned a non-zero size, so children is non-null
        // whenever the grid asks for a position.
        return pvc.children.get( position );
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
        FilterGridViewHolder holder;
        // Fresh cells are inflated and their views looked up once; recycled cells bring their
        // holder back through the view tag.
        if ( convertView == null )
        {
            holder = new FilterGridViewHolder( this );
            convertView = inflater.inflate( R.layout.item_gridfilter, null );
            holder.itemLayout = convertView.findViewById( R.id.layout_item );
            holder.nameView = (TextView)convertView.findViewById( R.id.txt_name );
            convertView.setTag( holder );
        }
        else
        {
            holder = (FilterGridViewHolder)convertView.getTag();
        }

        Region pvc = (Region)owner.provinceList.get( provinceIndex );
        Region city = (Region)pvc.children.get( position );

        holder.nameView.setText( city.name );

        // The empty check means no city is highlighted until one is picked. Both branches set the
        // background and the text colour, because a recycled cell still carries the styling of the
        // city it showed last.
        if ( !TextUtils.isEmpty( owner.selectedCityCode ) && owner.selectedCityCode.equals( city.code ) )
        {
            holder.itemLayout.setBackgroundResource( R.drawable.bg_filter_grid_s );
            holder.nameView
                    .setTextColor( owner.context.getResources().getColor( R.color.font_white ) );
        }
        else
        {
            holder.itemLayout.setBackgroundResource( R.drawable.bg_filter_grid );
            holder.nameView
                    .setTextColor( owner.context.getResources().getColor( R.color.font_black ) );
        }

        return convertView;
    }
}
