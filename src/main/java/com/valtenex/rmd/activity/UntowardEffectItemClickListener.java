/*
 * Opens the detail screen for the tapped adverse effect, passing showtype 1 and the list element
 * itself as the user_untowardeffect_info extra.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UntowardEffectItemClickListener implements AdapterView.OnItemClickListener
{
    final UntowardEffectListActivity activity;
    
    UntowardEffectItemClickListener(UntowardEffectListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        Intent intent = new Intent(this.activity, UntowardEffectDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("showtype", 1);
        // The list element must be Serializable; otherwise the cast fails before the detail screen
        // opens.
        bundle.putSerializable("user_untowardeffect_info", (Serializable) this.activity.list.get(position));
        intent.putExtras(bundle);
        // Starting for a result with request code 1 lets the list activity tell this launch apart
        // when the detail screen returns.
        this.activity.startActivityForResult(intent, 1);
    }
}
