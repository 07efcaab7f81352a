/*
 * Finishes an authorization change for the doctor in privacySettingInfo. On success it flips that
 * doctor's status locally and redraws the list; on failure it shows the error.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.SetUserAuthorizeStatusRequest;

class PrivacyAuthToggleCallback extends RequestCallback
{
  final PrivacySettingActivity activity;
  
  PrivacyAuthToggleCallback(PrivacySettingActivity privacySettingActivity)
  {
    this.activity = privacySettingActivity;
  }
  
  @Override
  public void onFailure(ErrorEvent error)
  {
    this.activity.dismissProgress();
    this.activity.showError(error);
  }
  
  public void a(SetUserAuthorizeStatusRequest result)
  {
    this.activity.dismissProgress();
    // Any status other than 1 becomes 1, so 0 turns into 1 and 1 turns into 0.
    if (this.activity.privacySettingInfo.authorizeStatus == 1) {
      this.activity.privacySettingInfo.authorizeStatus = 0;
    } else {
      this.activity.privacySettingInfo.authorizeStatus = 1;
    }
    this.activity.refreshDoctorList();
  }
  
  @Override
  public void onSuccess(Object result)
  {
    a((SetUserAuthorizeStatusRequest) result);
  }
}
