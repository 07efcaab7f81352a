package com.valtenex.rmd.activity;

/**
 * Only a(int) acts, refreshing the activity's title. The other callbacks do nothing.
 */
class EgfrPageListener
  implements android.support.v4.view.bi
{
  final AssEgfrFragmentActivity activity;

  EgfrPageListener(AssEgfrFragmentActivity assEgfrFragmentActivity)
  {
    this.activity = assEgfrFragmentActivity;
  }

  public void b(int paramInt)
  {
  }

  public void a(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void a(int paramInt)
  {
    this.activity.updateTitle();
  }
}
