package com.valtenex.rmd.util;

import android.app.Activity;

import com.valtenex.rmd.R;

/**
 * 页面打开和关闭时的画面效果
 *
 */
public class ActivityTransition {

    /**
     * Wraps Activity.overridePendingTransition, which takes effect only when called right after
     * startActivity or finish.
     */
    private Activity activity;

    /**
     * 构造函数
     * @param activity 应用这些特效的Activity
     */
    public ActivityTransition(Activity activity)
    {   this.activity = activity;
    }

    /**
     * 屏幕上打开一个Activity的特殊转场动画
     * @param enterType 打开一个Activity的转场动画类别, 11至14时当前Activity保持不动
     */
    public void applyEnterTransition(int enterType)
    {   switch (enterType)
        {   case 1:
                activity.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom_half);
                break;
            // Types 1 to 4 slide the new page in from the top, bottom, left or right while the
            // current page moves half-way out the opposite side. Any value not listed keeps the
            // system default.
            case 2:
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top_half);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right_half);
                break;
            case 4:
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left_half);
                break;
            // Types 11 to 14 use the same entry animations as 1 to 4 but keep the current page
            // still.
            case 11:
                activity.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_no_move);
                break;
            case 12:
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);
                break;
            case 13:
                activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_no_move);
                break;
            case 14:
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no_move);
                break;
        }
    }

    /**
     * 关闭当前Activity时特殊转场效果, 11至14时下层Activity保持不动
     */
    public void applyExitTransition(int exitType)
    {   switch (exitType)
        {   case 1:
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_half, R.anim.slide_out_to_top);
                break;
            // Exit type N plays the reverse of enter type N. For example, type 1 opens sliding in
            // from the top and closes sliding back out to the top, so opening and closing a page
            // should use the same number.
            case 2:
                activity.overridePendingTransition(R.anim.slide_in_from_top_half, R.anim.slide_out_to_bottom);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.slide_in_from_right_half, R.anim.slide_out_to_left);
                break;
            case 4:
                activity.overridePendingTransition(R.anim.slide_in_from_left_half, R.anim.slide_out_to_right);
                break;
            case 11:
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_top);
                break;
            case 12:
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_bottom);
                break;
            case 13:
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_left);
                break;
            case 14:
                activity.overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_right);
                break;
        }
    }

}
