/*
 * Relays each ViewPager page selection to AssAsdasActivity.setDecimalDigit, passing the selected
 * index; scroll progress and scroll-state changes are ignored.
 */
package com.valtenex.rmd.activity;

class AssAsdasCrpOnesPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    AssAsdasCrpOnesPageListener(AssAsdasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // The first argument is always 1; only the index i changes.
        activity.setDecimalDigit(1, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Set once in the constructor; every selection is sent to this activity.
     */
    final AssAsdasActivity activity;
}
