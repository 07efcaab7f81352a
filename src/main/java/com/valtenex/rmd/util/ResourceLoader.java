package com.valtenex.rmd.util;

import android.app.Activity;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.api.CategoryApi;
import com.valtenex.rmd.cache.CacheDbHelper;
import com.valtenex.rmd.model.UpdateStatus;
import com.valtenex.rmd.response.ResourceVersionResponse;

import java.util.ArrayList;

/**
 * Reads the last change times of the server's resources when a screen opens. When one differs
 * from the stored time, the cached responses are dropped so the resources are read again.
 */
public class ResourceLoader extends RequestCallback<ResourceVersionResponse> {
	private final CategoryApi versionApi = new CategoryApi();

	public ResourceLoader(Activity activity) {
	}

	public void load() {
		versionApi.loadCategories(this);
	}

	public void release() {
		versionApi.cancel();
	}

	@Override
	public void onSuccess(ResourceVersionResponse response) {
		ArrayList<UpdateStatus> stored = AppStatus.getResourceVersionList();
		ArrayList<UpdateStatus> latest = (ArrayList<UpdateStatus>) response.resourceVersions;
		boolean changed = stored.size() != latest.size();
		for (UpdateStatus version : latest) {
			boolean same = false;
			for (UpdateStatus old : stored) {
				if (old.type == version.type && old.lastUpdateTime.equals(version.lastUpdateTime)) {
					same = true;
					break;
				}
			}
			changed |= !same;
		}
		if (changed) {
			new CacheDbHelper().delete("tb_cache", null, null);
			AppStatus.saveResourceVersionList(latest);
		}
	}

	@Override
	public void onFailure(ErrorEvent error) {
		// The cached resources stay in use until a later screen reads the times.
	}
}
