package com.valtenex.rmd.activity;

/**
 * Only onPageSelected acts, refreshing the activity's title. The other callbacks do nothing.
 */
class EgfrPageListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final AssEgfrFragmentActivity activity;

  EgfrPageListener(AssEgfrFragmentActivity assEgfrFragmentActivity)
  {
    this.activity = assEgfrFragmentActivity;
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageSelected(int paramInt)
  {
    this.activity.updateTitle();
  }
}
