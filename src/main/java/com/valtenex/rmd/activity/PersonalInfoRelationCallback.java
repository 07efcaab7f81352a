/*
 * Builds the disease categories shown on PersonalInfoActivity from the server's flat list.
 * Children are linked under their parent by diseaseFatherId. Roots go into activity.diseaseList,
 * except those of diseaseType "9", which populate the separate other row. The user's stored
 * diseases are then cut down to those still offered, and the list is refreshed; a failed request
 * hides the list and shows an error text with a refresh button.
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

class PersonalInfoRelationCallback extends RequestCallback {
    final PersonalInfoActivity activity;

    PersonalInfoRelationCallback(PersonalInfoActivity personalinfoactivity)
    {
        super();
        activity = personalinfoactivity;
    }

    @Override
    public void onFailure(ErrorEvent errorevent)
    {
        activity.dismissProgress();
        activity.showError(errorevent);
        // On failure the list is hidden and the retry area is shown.
        activity.diseaseListLayout.setVisibility(View.INVISIBLE);
        activity.noListLayout.setVisibility(View.VISIBLE);
        // The shown text is the generic request-error string.
        activity.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
        activity.refreshButton.setVisibility(View.VISIBLE);
    }

    public void onRelationsLoaded(DiseaseResourceResponse diseaseresourceresponse)
    {
        activity.dismissProgress();
        // Gathers entries with diseaseFatherId 0, the only ones that become rows.
        ArrayList rootDiseases = new ArrayList();
        // Attach every child disease to its parent
        for (DiseaseCategory disease : (ArrayList<DiseaseCategory>) diseaseresourceresponse.getDiseases())
        {
            // Example: diseaseFatherId 5 puts the entry into the children of the entry with
            // diseaseId 5. A positive parent id that matches nothing leaves the entry out of both
            // the tree and the roots.
            if (disease.diseaseFatherId > 0)
            {
                // A full rescan for each child makes this quadratic in list size; the break links
                // the child to the first match only.
                for (DiseaseCategory disease2 : (ArrayList<DiseaseCategory>) diseaseresourceresponse.getDiseases())
                {
                    if (disease.diseaseFatherId == disease2.diseaseId)
                    {
                        if (disease2.children == null)
                        {
                            // The children list is allocated on the response's own objects, when
                            // first needed.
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
            // Every root of type "9" rewrites the other row, so with several such roots the last
            // one is kept as diseaseItem.
            if (disease3.diseaseType.equals(String.valueOf(9)))
            {
                if (activity.diseaseItem == null)
                {
                    activity.diseaseItem = new DiseaseCategory();
                }
                activity.diseaseItem = disease3;
                activity.diseaseOtherLayout.setVisibility(View.VISIBLE);
                activity.diseaseOtherImg.setImageResource(R.drawable.btn_disagree);
                // The default other label is used when the name is empty.
                activity.diseaseOtherText.setText(TextUtils.isEmpty(activity.diseaseItem.name)
                        ? activity.getString(R.string.personal_info_relation_other) : activity.diseaseItem.name);
                activity.diseaseOtherEdit.setText("");
            } else
            {
                // diseaseList only grows here, so it has to be empty beforehand or categories
                // appear twice.
                activity.diseaseList.add(disease3);
            }
        }

        // Keep only the user's diseases that are still offered
        ArrayList keptDiseases = new ArrayList();
        // userInfo.diseases must not be null, or iteration throws.
        for (Disease disease4 : (ArrayList<Disease>) activity.userInfo.diseases)
        {
            // A stored type "9" entry survives only if its id equals the other item's id. It then
            // ticks the icon, enables focus on the edit field and refills it with the saved free
            // text.
            if (disease4.diseaseType.equals(String.valueOf(9)))
            {
                if (activity.diseaseItem != null && disease4.diseaseId == activity.diseaseItem.diseaseId)
                {
                    activity.diseaseOtherEdit.setFocusable(true);
                    activity.diseaseOtherEdit.setFocusableInTouchMode(true);
                    activity.diseaseOtherImg.setImageResource(R.drawable.btn_agree);
                    activity.diseaseOtherEdit.setText(disease4.otherDiseaseName);
                    keptDiseases.add(disease4);
                }
            } else
            {
                // Other stored entries survive when their id equals a sub-type of a category with
                // children, or a root without children; a parent's own id is skipped when it has
                // children.
                for (DiseaseCategory disease5 : (ArrayList<DiseaseCategory>) activity.diseaseList)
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
                        // A sub-type match does not end the scan, which continues with the next
                        // category; a childless match stops at the break below.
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
        // The filtered list becomes the user's list, then refreshDiseaseList redraws.
        activity.userInfo.diseases = null;
        activity.userInfo.diseases = keptDiseases;
        activity.refreshDiseaseList();
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The cast requires the delivered object to be a DiseaseResourceResponse.
        onRelationsLoaded((DiseaseResourceResponse)obj);
    }
}
