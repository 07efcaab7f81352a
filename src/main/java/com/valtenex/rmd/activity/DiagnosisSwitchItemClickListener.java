/*
 * Opens the diagnosis screen that matches the tapped item's id, then closes this chooser with
 * finishSelf(false).
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiagnosisSwitchItemClickListener implements AdapterView.OnItemClickListener {
	private final DiagnosisSwitchActivity activity;

	DiagnosisSwitchItemClickListener(DiagnosisSwitchActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// position indexes activity.items, the same list that DiagnosisSwitchAdapter draws. Only
		// ids 1, 2, 3, 4 and 7 have a target; any other id does nothing and leaves this screen
		// open.
		switch(activity.items.get(position).id){
			case 1:
				Intent acrIntent = new Intent(activity, DiaAcrActivity.class);
				activity.startActivity(acrIntent);
				activity.finishSelf(false);
				break;
			case 2:
				Intent eularIntent = new Intent(activity, DiaEularActivity.class);
				activity.startActivity(eularIntent);
				activity.finishSelf(false);
				break;
			case 3:
				Intent goutIntent = new Intent(activity, DiaGoutActivity.class);
				activity.startActivity(goutIntent);
				activity.finishSelf(false);
				break;
			case 4:
				Intent diaNycstandardIntent = new Intent(activity, DiaNycstandardActivity.class);
				activity.startActivity(diaNycstandardIntent);
				activity.finishSelf(false);
				break;
			case 7:
				Intent sleIntent = new Intent(activity, DiaSleActivity.class);
				activity.startActivity(sleIntent);
				activity.finishSelf(false);
				break;
		}
	}

}
