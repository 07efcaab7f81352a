/*
 * Backs the disease list of PersonalInfoFillActivity. Each row shows a category name and a check
 * icon, ticked when the user's selected diseases contain that category or, for a category with
 * sub-types, any of its children. Rows are recycled through a view holder kept in the view's tag.
 * Selection is read from activity.userInfo.diseases each time a row is drawn, so changes there
 * appear once the list is notified.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.ArrayList;

class PersonalInfoFillDiseaseAdapter extends BaseAdapter {
	final PersonalInfoFillActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public PersonalInfoFillDiseaseAdapter(PersonalInfoFillActivity f,Context context, ArrayList arraylist) {
        super();
        activity = f;
        inflater = null;
        inflater = LayoutInflater.from(context);
        items = arraylist;
    }


    public void setItems(ArrayList arraylist)
    {
        items = arraylist;
        // The change is announced through activity.diseaseAdapter, the adapter instance the
        // activity holds for its list.
        activity.diseaseAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        int i;
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (items != null)
        {
            i = items.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    @Override
    public Object getItem(int i)
    {
        // There is no bounds check; the list view asks only for positions below getCount.
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so an id names a row slot, not a particular disease, and
        // shifts when the items change.
        return (long)i;
    }

    @Override
    @SuppressLint({"InflateParams"})
	public View getView(int i, View view, ViewGroup viewgroup)
    {
        PersonalInfoFillDiseaseViewHolder viewholder;
        // On first use of a row view, the layout is inflated, its two children are looked up once
        // and stored in the tag; recycled views reuse those references.
        if (view == null)
        {
            viewholder = new PersonalInfoFillDiseaseViewHolder(this);
            // Inflating with a null parent is why the lint warning is suppressed; layout
            // attributes on the row XML's root are ignored as a result.
            view = inflater.inflate(R.layout.item_disease, null);
            viewholder.selectIcon = (ImageView)view.findViewById(R.id.img_select);
            viewholder.nameText = (TextView)view.findViewById(R.id.txt_disease);
            view.setTag(viewholder);
        } else
        {
            viewholder = (PersonalInfoFillDiseaseViewHolder)view.getTag();
        }
        DiseaseCategory disease2 = (DiseaseCategory)items.get(i);
        // A parent is marked when any of its sub-types is selected
        boolean selected = false;
        // Example: a category whose children have ids 11 and 12 is ticked if the user holds
        // disease 12; the category's own id is not compared.
        if (disease2.children != null && disease2.children.size() > 0)
        {
            for (DiseaseCategory child : (ArrayList<DiseaseCategory>) disease2.children)
            {
                // The inner break leaves only the disease loop; the check after it also ends the
                // child loop, so the first match settles the row.
                for (Disease disease : (ArrayList<Disease>) activity.userInfo.diseases)
                {
                    if (child.diseaseId == disease.diseaseId)
                    {
                        selected = true;
                        break;
                    }
                }
                if (selected)
                {
                    break;
                }
            }
        } else
        {
            // A category without children is matched by its own id.
            for (Disease disease : (ArrayList<Disease>) activity.userInfo.diseases)
            {
                if (disease2.diseaseId == disease.diseaseId)
                {
                    selected = true;
                    break;
                }
            }
        }
        // userInfo.diseases must be non-null before any row is drawn, since both loops above
        // iterate it.
        viewholder.selectIcon.setImageResource(selected ? R.drawable.btn_agree : R.drawable.btn_disagree);
        viewholder.nameText.setText(disease2.name);
        return view;
    }
}
