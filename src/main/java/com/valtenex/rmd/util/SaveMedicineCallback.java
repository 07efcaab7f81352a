package com.valtenex.rmd.util;

import android.text.TextUtils;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.response.SetUserMedicineRequest;

import java.util.ArrayList;

/**
 * Result of saving a medicine record. On error the record goes back to the queue. On success the
 * server id is stored on the local medicine with the record's local id, and the record is removed.
 */
class SaveMedicineCallback extends RequestCallback<SetUserMedicineRequest> {
	final SyncManager owner;

	SaveMedicineCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save Medicine Error:" + e.getMessage());
		owner.resumeQueue();
	}

	@Override
	public void onSuccess(final SetUserMedicineRequest medicineData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<MedicineUsage> items = owner.cacheStore.loadList();
				for (MedicineUsage item : items) {
					if (!owner.currentItem.title.equals(item.remark))
						continue;
					if (!TextUtils.isEmpty(medicineData.userMedicineId))
						item.usageId = Integer.valueOf(medicineData.userMedicineId);
					break;
				}
				owner.cacheStore.saveList(items);
				owner.removeCurrent();
			}
		}).start();
	}
}
