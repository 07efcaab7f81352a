/*
 * Turns the server's flat disease list into the categories shown on PersonalInfoFillActivity.
 * Children are attached to their parent by diseaseFatherId. Top-level entries go into
 * activity.diseases, except those of diseaseType "9", which fill the separate other row with its
 * edit field. The user's saved diseases are then filtered to those still on offer before the list
 * is redrawn, and a failure swaps the list for a message and a refresh button.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.response.DiseaseResourceResponse;

import java.util.ArrayList;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class PersonalInfoFillRelationCallback extends RequestCallback {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillRelationCallback(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onFailure(ErrorEvent errorevent)
    {
        activity.dismissProgress();
        activity.showError(errorevent);
        // On failure the list is hidden and the retry area is shown.
        activity.layoutDiseaseList.setVisibility(View.INVISIBLE);
        activity.layoutNoList.setVisibility(View.VISIBLE);
        // The message text comes from the generic request-error string.
        activity.txtNoList.setText(activity.getResources().getString(R.string.oper_error_request));
        activity.btnRefresh.setVisibility(View.VISIBLE);
    }

    public void onRelationListLoaded(DiseaseResourceResponse diseaseresourceresponse)
    {
        activity.dismissProgress();
        // Collects entries whose diseaseFatherId is 0; only these become rows.
        ArrayList rootDiseases = new ArrayList();
        // Attach every child disease to its parent
        for (DiseaseCategory disease : (ArrayList<DiseaseCategory>) diseaseresourceresponse.getDiseases())
        {
            // Example: an entry with diseaseFatherId 3 is appended to the children of the entry
            // with diseaseId 3. An entry whose positive parent id matches no entry is neither
            // attached nor a root, so it does not appear.
            if (disease.diseaseFatherId > 0)
            {
                // Each child scans the whole list, so the cost grows with the square of its size;
                // the break attaches a child to the first matching parent only.
                for (DiseaseCategory disease2 : (ArrayList<DiseaseCategory>) diseaseresourceresponse.getDiseases())
                {
                    if (disease.diseaseFatherId == disease2.diseaseId)
                    {
                        if (disease2.children == null)
                        {
                            // The children list is created on the response objects themselves, on
                            // first need.
                            disease2.children = new ArrayList();
                        }
                        disease2.children.add(disease);
                        break;
                    }
                }
            }
        }

        for (DiseaseCategory disease1 : (ArrayList<DiseaseCategory>) diseaseresourceresponse.getDiseases())
        {
            if (disease1.diseaseFatherId == 0)
            {
                rootDiseases.add(disease1);
            }
        }
        for (DiseaseCategory disease3 : (ArrayList<DiseaseCategory>) rootDiseases)
        {
            // Each root of type "9" resets the other row, so if several exist the last one becomes
            // diseaseItem.
            if (disease3.diseaseType.equals(String.valueOf(9)))
            {
                if (activity.diseaseItem == null)
                {
                    activity.diseaseItem = new DiseaseCategory();
                }
                activity.diseaseItem = disease3;
                activity.layoutOther.setVisibility(View.VISIBLE);
                activity.imgDiseaseOther.setImageResource(R.drawable.btn_disagree);
                // An empty name falls back to the default other label.
                activity.txtDiseaseOther.setText(TextUtils.isEmpty(activity.diseaseItem.name)
                        ? activity.getString(R.string.personal_info_relation_other) : activity.diseaseItem.name);
                activity.editDiseaseOther.setText("");
            } else
            {
                // activity.diseases is appended to, not cleared, so it must start empty or rows
                // repeat.
                activity.diseases.add(disease3);
            }
        }

        // Keep only the user's diseases that are still offered
        ArrayList keptDiseases = new ArrayList();
        // userInfo.diseases must be non-null here, or the loop throws.
        for (Disease disease4 : (ArrayList<Disease>) activity.userInfo.diseases)
        {
            // A saved entry of type "9" is kept only when its id matches the other item found
            // above. It ticks the icon, makes the edit field focusable and restores its free-text
            // name.
            if (disease4.diseaseType.equals(String.valueOf(9)))
            {
                if (activity.diseaseItem != null && disease4.diseaseId == activity.diseaseItem.diseaseId)
                {
                    activity.editDiseaseOther.setFocusable(true);
                    activity.editDiseaseOther.setFocusableInTouchMode(true);
                    activity.imgDiseaseOther.setImageResource(R.drawable.btn_agree);
                    activity.editDiseaseOther.setText(disease4.otherDiseaseName);
                    keptDiseases.add(disease4);
                }
            } else
            {
                // Any other saved entry is kept when its id matches a child of a category with
                // sub-types, or a childless root; a category's own id is not compared when it has
                // children.
                for (DiseaseCategory disease5 : (ArrayList<DiseaseCategory>) activity.diseases)
                {
                    if (disease5.children != null && disease5.children.size() > 0)
                    {
                        for (DiseaseCategory disease6 : (ArrayList<DiseaseCategory>) disease5.children)
                        {
                            if (disease4.diseaseId == disease6.diseaseId)
                            {
                                keptDiseases.add(disease4);
                                break;
                            }
                        }
                        // After a child match the scan moves on to the next category, while a
                        // match on a childless root ends it at the break below.
                        continue;
                    }
                    if (disease4.diseaseId == disease5.diseaseId)
                    {
                        keptDiseases.add(disease4);
                        break;
                    }
                }
            }
        }
        // The filtered list replaces the user's list before refreshDiseaseList redraws it.
        activity.userInfo.diseases = null;
        activity.userInfo.diseases = keptDiseases;
        activity.refreshDiseaseList();
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The cast requires the request to deliver a DiseaseResourceResponse.
        onRelationListLoaded((DiseaseResourceResponse)obj);
    }
}
