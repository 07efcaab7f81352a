/*
 * Toggles the single selection of the option list in SelectOptionFragment when a row is tapped,
 * then redraws the list. Selection is kept as status 1 on the chosen option and 0 on every other
 * option.
 */
package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    OptionItemClickListener(SelectOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if(owner.questionInfo != null) {
            DataPoint point = owner.questionInfo.options.get(position);
            // Tapping an unselected option selects it alone; tapping the selected one clears it,
            // leaving none. Example: A at 1, tap B gives A 0 and B 1, tap B again gives both 0.
            if (point.status != 1) {
                // clear others
                for(DataPoint dp: owner.questionInfo.options) {
                    dp.status = 0;
                }

                point.status = 1;
            } else {
                point.status = 0;
            }
            // This cast holds because initViews sets an EgfrOptionAdapter on this list.
            EgfrOptionAdapter adapter2 = (EgfrOptionAdapter)parent.getAdapter();
            adapter2.refresh();
        }
    }

    final SelectOptionFragment owner;
}
