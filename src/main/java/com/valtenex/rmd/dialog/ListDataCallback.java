/*
 * Applies one page of hospital results to HospitalListActivity. On success it ends the
 * pull-to-refresh state and, when asked, empties the list first. It then appends each non-null
 * hospital, stores the response's recCreateDate as lastCreateDate, and turns pull-up loading on or
 * off before asking the activity to redraw. On failure it ends the refresh state and reports the
 * error to the activity.
 */
package com.valtenex.rmd.dialog;

import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.model.Place;
import com.valtenex.rmd.response.HospitalListResponse;

import java.util.ArrayList;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ListDataCallback extends RequestCallback
{
    final HospitalListActivity owner;
    
    /**
     * True for a fresh query whose page replaces the list; false appends the page to the hospitals
     * already held.
     */
    private boolean               replaceExisting = false;

    public ListDataCallback(HospitalListActivity hospitallistactivity, boolean replaceExisting)
    {
        super();
        owner = hospitallistactivity;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void onFailure( ErrorEvent error )
    {
        owner.hospitalListView.onRefreshComplete();
        owner.onHospitalLoadFailed();
    }

    public void onListLoaded( HospitalListResponse response )
    {
        owner.hospitalListView.setRefreshing();
        owner.hospitalListView.onRefreshComplete();

        // Clearing happens before the new entries are added, so a replacing load shows only this
        // page.
        if ( replaceExisting )
        {
            owner.hospitalList.clear();
        }

        owner.lastCreateDate = response.recCreateDate;

        // Null entries are skipped, so the list can grow by fewer items than the response carried.
        for ( Place p : (ArrayList<Place>)response.hospitals )
        {
            if ( p != null )
            {
                owner.hospitalList.add( p );
            }
        }

        // 未取完全部数据时允许上拉加载更多
        if ( owner.hospitalList.size() < response.count )
        {
            // For example, with a count of 45 and 20 hospitals held, hasMore becomes true and BOTH
            // mode allows a pull-up for the next page. Once 45 are held, only pull-down refresh
            // remains.
            owner.hasMore = true;
            owner.hospitalListView.setMode( PullToRefreshBase.Mode.BOTH );
        }
        else
        {
            owner.hasMore = false;
            owner.hospitalListView.setMode( PullToRefreshBase.Mode.PULL_FROM_START );
        }

        owner.updateHospitalList();
    }

    @Override
    public void onSuccess( Object result )
    {
        onListLoaded( (HospitalListResponse)result );
    }
}
