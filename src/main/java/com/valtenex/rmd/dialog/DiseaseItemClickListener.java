package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.Iterator;

/**
 * Toggles the tapped disease in owner.items, matching on diseaseId.
 */
class DiseaseItemClickListener implements AdapterView.OnItemClickListener
{
	final DiseaseSelectDialog owner;

	DiseaseItemClickListener(DiseaseSelectDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		DiseaseCategory item = (DiseaseCategory)owner.diseases.get(position);

		// Toggle: remove the disease if already chosen, otherwise add it
		boolean exists = false;
		// Removing through the iterator avoids concurrent modification. Only the first match is
		// removed.
		for(Iterator ite = owner.items.iterator();ite.hasNext();){
			Disease d = (Disease)ite.next();
			if (d.diseaseId == item.diseaseId)
			{
				exists = true;
				ite.remove();
				break;
			}
		}
		if (!exists)
		{
			// The new entry copies id, name and type from the DiseaseCategory and leaves otherDiseaseName
			// empty.
			Disease disease = new Disease();
			disease.diseaseId = item.diseaseId;
			disease.diseaseName = item.name;
			disease.diseaseType = item.diseaseType;
			disease.otherDiseaseName = "";
			owner.items.add(disease);
		}

		// Repaints the grid. The dialog stays open so several diseases can be toggled.
		owner.adapter.setItems(owner.diseases);
	}
}
