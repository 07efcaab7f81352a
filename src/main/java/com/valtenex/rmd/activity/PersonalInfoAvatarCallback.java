/*
 * Receives the result of an avatar upload for PersonalInfoActivity. On success it hides the
 * progress indicator, stores the head image reported by AppStatus on the user info, and shows a
 * bitmap from BitmapUtils.decodeSampled, built from pendingText and sized by imageWidth and
 * imageHeight. On failure it hides the progress indicator and shows the error.
 */
package com.valtenex.rmd.activity;

import android.graphics.Bitmap;

import com.valtenex.rmd.response.UserHeadUploadParser;
import com.valtenex.rmd.util.AppStatus;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import app.core.BitmapUtils;

class PersonalInfoAvatarCallback extends RequestCallback {
	final PersonalInfoActivity activity;
	
	PersonalInfoAvatarCallback(PersonalInfoActivity personalinfoactivity)
	{
	    super();
	    activity = personalinfoactivity;
	}

    public void onAvatarLoaded(UserHeadUploadParser userheaduploadparser)
    {
        activity.dismissProgress();
        activity.userInfo.headImage = AppStatus.getUserHeadImg();
        Bitmap bitmap = BitmapUtils.decodeSampled(activity.pendingText, activity.imageWidth, activity.imageHeight);
        activity.headImg.setImageBitmap(bitmap);
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The cast requires the request to deliver a UserHeadUploadParser; any other type throws
        // ClassCastException.
        onAvatarLoaded((UserHeadUploadParser)obj);
    }

    @Override
    public void onFailure(ErrorEvent errorevent)
    {
        activity.dismissProgress();
        activity.showError(errorevent);
    }
}
