/*
 * Toggles one grid picture in the activity's shared selection, and ignores a new pick once
 * selectLimit is reached. The title and the stored result are refreshed after every tap, even when
 * nothing changed.
 */
package com.valtenex.rmd.choisephoto;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class ItemCheckHandler implements ItemCheckListener {
	final ImgFileGrallyActivity activity;
	
	ItemCheckHandler(ImgFileGrallyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemChecked(View v, int position, CheckBox checkBox) {
		String path = (String) activity.folder.paths.get(position);
		
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
			
			activity.selectedPaths.remove(path);
		} else {
			// With a limit of 3 and 3 already picked, the box stays unchecked and nothing is
			// added.
			if (activity.selectLimit > activity.selectedPaths.size()) {
				checkBox.setChecked(true);
				Log.i("img", "img choise position->"+position);
				
				activity.selectedPaths.add(path);
			}
		}

		activity.adapter.setSelectedPaths(activity.selectedPaths, false);
		activity.updateTitle();
		activity.finishWithResult(false);
	}
}
