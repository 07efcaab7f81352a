/*
 * Handles a tap on a city in a province's grid. It finds the city through the grid's tagged
 * province index and stores it as the activity's selected city. It then redraws the highlights and
 * starts a replacing load of the first page of hospitals.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Region;

class ProvinceCityItemClickListener implements AdapterView.OnItemClickListener
{
    final ProvinceCityAdapter owner;

    ProvinceCityItemClickListener(ProvinceCityAdapter provincecityadapter)
    {
        super();
        owner = provincecityadapter;
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id )
    {
        // The tag is the Integer that ProvinceCityAdapter set on this grid, and position indexes
        // that province's children list.
        int provinceIndex = (Integer)parent.getTag();

        Region pvc = (Region)owner.owner.provinceList.get( provinceIndex );
        Region city = (Region)pvc.children.get( position );
        owner.owner.selectedCity = city;
        owner.owner.selectedCityCode = city.code;

        owner.owner.provinceCityAdapter.refresh();
        // Paging restarts, so the new city's query begins at page 1 with no lastCreateDate carried
        // over from the previous city.
        owner.owner.pageIndex = 1;
        owner.owner.lastCreateDate = "";

        owner.owner.loadMode = 1;

        // true makes ListDataCallback clear the current hospitals before adding the new page.
        owner.owner.requestListData( true );
        // The index is raised after the request, so the next pull-up asks for page 2.
        owner.owner.pageIndex++;
    }
}
