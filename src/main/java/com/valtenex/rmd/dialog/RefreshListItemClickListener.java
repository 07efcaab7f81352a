/*
 * Reacts to a tap on the place list of HospitalListActivity. It maps the tap to an entry of places
 * and records that entry as the selected place, along with its id and name. It then updates the
 * place filter, sets filterType and needRefresh, and reloads.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtenex.rmd.model.Place;

class RefreshListItemClickListener implements AdapterView.OnItemClickListener {
  final HospitalListActivity fragment;
  
  RefreshListItemClickListener(HospitalListActivity fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // list positions include the header views
    ListView listView = (ListView) this.fragment.refreshListView.getRefreshableView();
    // For example, with one header view, a tap at position 3 gives places index 2.
    position = position - listView.getHeaderViewsCount();
    this.fragment.selectedPlace = (Place) this.fragment.places.get(position);
    this.fragment.placeId = this.fragment.selectedPlace.id;
    this.fragment.placeName = this.fragment.selectedPlace.name;
    this.fragment.placeFilter.setList(this.fragment.currentFilter, this.fragment.places);
    this.fragment.filterType = 2;
    this.fragment.needRefresh = true;
    this.fragment.reload();
  }
}
