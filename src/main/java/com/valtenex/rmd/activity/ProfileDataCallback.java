/*
 * Sorts the dictionary entries returned for the profile screen into the activity's four option
 * lists by group key, then refreshes the matching parts of the view.
 */
package com.valtenex.rmd.activity;

import java.util.Iterator;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.model.DictionaryEntry;
import com.valtenex.rmd.response.DictionaryResourceParser;

class ProfileDataCallback extends RequestCallback {

	final PersonalInfoActivity activity;

	ProfileDataCallback(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	public void handleProfileResult(DictionaryResourceParser result) {
		Iterator<DictionaryEntry> iterator = result.dictionaryList.iterator();
		while (iterator.hasNext()) {
			DictionaryEntry entry = iterator.next();
			// Null entries are skipped, and entries with any group key other than the four listed
			// are ignored. Entries are appended without clearing the lists first.
			if (entry != null) {
				if (entry.groupKey.equals("25")) {
					activity.educationOptions.add(entry);
				} else if (entry.groupKey.equals("26")) {
					activity.occupationOptions.add(entry);
				} else if (entry.groupKey.equals("27")) {
					activity.incomeOptions.add(entry);
				} else if (entry.groupKey.equals("28")) {
					activity.careCostOptions.add(entry);
				}
			}
		}

		// These four updates run after every entry has been sorted, so each view part sees its
		// complete option list.
		activity.updateUserView(260);
		activity.updateUserView(264);
		activity.updateUserView(272);
		activity.updateUserView(288);
	}

	@Override
	public void onFailure(ErrorEvent errorEvent) {}

	@Override
	public void onSuccess(Object result) {
		handleProfileResult((DictionaryResourceParser) result);
	}
}
