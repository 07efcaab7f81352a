package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.response.SetUserAuthorizeStatusRequest;

/**
 * Applies the authorization change to the local doctor only after the request returns.
 */
class PrivacyAuthToggleCallback extends c_2
{
  final PrivacySettingActivity activity;
  
  PrivacyAuthToggleCallback(PrivacySettingActivity privacySettingActivity)
  {
    this.activity = privacySettingActivity;
  }
  
  @Override
  public void a(b_2 error)
  {
    this.activity.dismissProgress();
    this.activity.showRequestError(error);
  }
  
  /**
   * The status flips locally: 1 becomes 0, and any other value becomes 1, then rows redraw.
   */
  public void a(SetUserAuthorizeStatusRequest result)
  {
    this.activity.dismissProgress();
    if (this.activity.privacySettingInfo.authorizeStatus == 1) {
      this.activity.privacySettingInfo.authorizeStatus = 0;
    } else {
      this.activity.privacySettingInfo.authorizeStatus = 1;
    }
    this.activity.refreshDoctorList();
  }
  
  @Override
  public void a(Object result)
  {
    a((SetUserAuthorizeStatusRequest) result);
  }
}
