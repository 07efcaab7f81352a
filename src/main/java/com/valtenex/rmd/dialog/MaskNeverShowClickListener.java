/*
 * Toggles the never-show choice of the switch-doctor guide. A stored value equal to the current
 * version name is cleared to empty; otherwise the version name is stored. The button background
 * follows the new state.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.util.AppStatus;
import app.core.AppInfo;

class MaskNeverShowClickListener implements View.OnClickListener
{
    final MaskDialog mask;

    MaskNeverShowClickListener(MaskDialog m)
    {
    	mask = m;
    }

    public void onClick(View view)
    {
		// 如果按钮当前是选中状态，就改变为非选中状态
    	if (AppStatus.getShowGuideSwitchDoctor().equals(AppInfo.getVersionName(mask.activity)) == true)
		{
			// 清除不再显示的记录
			AppStatus.setShowGuideSwitchDoctor("");

			view.setBackgroundResource(R.drawable.btn_mask_never);
		}
		// 当前是非选中状态，就改变为选中状态
		else
		{
			view.setBackgroundResource(R.drawable.btn_mask_never_s);

			// 记录从此不再显示
			AppStatus.setShowGuideSwitchDoctor(AppInfo.getVersionName(mask.activity));
		}
    }
}
