/*
 * Runs after an adverse-effect upload succeeds. It loads the stored effects and updates the one
 * matching SyncManager's current item with the server's effect id and uploaded picture details. It
 * then saves the list and removes the current item.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.model.EffectPicture;
import com.valtenex.rmd.model.PicInfo;
import com.valtenex.rmd.response.SetUserUntowardEffectRequest;
import com.valtenex.rmd.assessment.UntowardEffectStore;

import java.util.ArrayList;

class UntowardEffectSaveTask implements Runnable {
	final UntowardEffectSaveCallback callback;
	private final SetUserUntowardEffectRequest effectData;
	
	UntowardEffectSaveTask(UntowardEffectSaveCallback callback, SetUserUntowardEffectRequest effectData) {
		this.callback = callback;
		this.effectData = effectData;
	}
	
	@Override
	public void run() {
		UntowardEffectStore ues = new UntowardEffectStore();
		ArrayList<AdverseEffect> items = ues.loadList();
		
	    for (AdverseEffect item : items) {
			// Only the first effect whose label equals the current item's title is updated.
			if (! item.label.equals(callback.owner.currentItem.title))
				continue;
			
        	// An empty id keeps the local one; otherwise the id is parsed as an integer.
        	if (! TextUtils.isEmpty(effectData.userUntowardEffectId))
        		item.effectId = Integer.valueOf(effectData.userUntowardEffectId);

    		// 遍历上传的图片
    		if (effectData.picList.size() > 0) {
        		// Each uploaded picture is paired with the first local picture whose label equals
        		// its key. A picture with no match changes nothing.
        		for (PicInfo pi : (ArrayList<PicInfo>) effectData.picList) {
        			// 遍历本地图片
    	        	for (EffectPicture pic : item.pictures) {
    	        		if (! pic.label.equals(pi.key))
    	        			continue;
        	        	
    	        		// 图片ID
        				pic.pictureId = pi.id;
        				// 图片路径使用url
        				pic.path   = pi.url;
        				// A matched local picture takes the server id, and the URL replaces its
        				// path. Its note is cleared.
        				pic.note   = "";
        				break;
    	        	}
        		}
    		}
    		
    		break;
		}
		
	    // The list is saved even when nothing matched, and the current item is removed afterwards.
	    ues.saveList(items);
        callback.owner.removeCurrent();
	}
}
