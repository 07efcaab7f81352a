/*
 * Builds one guide overlay as a Dialog, chosen by the type number given to the constructor. Types
 * 1 and 2 use their own layouts for switching and searching doctors. Types 3 to 7 share one layout
 * that only swaps its picture, and tapping the overlay area closes it. The switch-doctor overlay
 * also has a never-show toggle whose state is stored in AppStatus as the app's version name. Any
 * other type builds no view and no Dialog, and then show() and dismiss() do nothing.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.util.AppStatus;
import app.core.AppInfo;

// 引导页面
@SuppressLint("InflateParams")
public class MaskDialog
{
	Activity activity;
	private Dialog dialog;

	public MaskDialog(Activity act, int type)
	{
		this.activity = act;

		// 创建dialog的view
		View v = this.createView(type);
		if (v != null)
		{
			// 创建dialog
			this.setupDialog(v);
		}
	}

	// 构建View
	private View createView(int type)
	{
		View dv = null;

		switch (type)
		{
		case 1: // 转换就诊医生
			{
				dv = activity.getLayoutInflater().inflate(R.layout.mask_switch_doctor, null);
				this.bindSwitchDoctor(dv);
			}
			break;

		case 2: // 查找医生
			{
				dv = activity.getLayoutInflater().inflate(R.layout.mask_search_doctor, null);
				this.bindSearchDoctor(dv);
			}
			break;

		case 3: // DAS28关节数
		case 4: // DAS28 ESR或CRP
		case 5: // DAS28自评分
		case 6: // ASDAS评级
		case 7: // ASDAS滑动条
			{
				dv = activity.getLayoutInflater().inflate(R.layout.mask_common, null);
				this.bindCommonImage(dv, type); // 按照传入类型选择图片
			}
			break;

		default:
			break;
		}

		return dv;
	}

	private void setupDialog(View v)
	{
		// Besides the tap listeners, touching outside the overlay also cancels it.
		this.dialog = new Dialog(this.activity, R.style.MaskDialogStyle);
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setOnCancelListener(new MaskCancelListener(this));

		Window mdialogWindow = this.dialog.getWindow();
		mdialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		mdialogWindow.setContentView(v);
	}

	private void bindCommonImage(View v, int type)
	{
		View lv = v.findViewById(R.id.layout_common); // 用于点击关闭
		lv.setOnClickListener(new MaskCommonClickListener(this));

		ImageView ov = (ImageView)v.findViewById(R.id.img_info);

		// Only types 3 to 7 reach here from createView(), so the constructor never takes the
		// default branch.
		switch(type)
		{
		case 3:
			ov.setImageResource(R.drawable.img_mask_das28joint);
			break;
		case 4:
			ov.setImageResource(R.drawable.img_mask_das28esrcrp);
			break;
		case 5:
			ov.setImageResource(R.drawable.img_mask_das28selfscore);
			break;
		case 6:
			ov.setImageResource(R.drawable.img_mask_asdasrating);
			break;
		case 7:
			ov.setImageResource(R.drawable.img_mask_asdasslider);
			break;
		default:
			ov.setImageResource(0);
			break;
		}
	}

	// 绑定切换医生引导
	private void bindSwitchDoctor(View v)
	{
		// 需要点击关闭
		View sb = v.findViewById(R.id.layout_switch_doctor);
		sb.setOnClickListener(new MaskSwitchDoctorClickListener(this));

		// 绑定再也不显示的按钮
		Button nb = (Button)v.findViewById(R.id.btn_nevershow);
		// The toggle counts as set only when the stored value equals the current version name.
		// After the app version changes, it reads as unset again.
		if (AppStatus.getShowGuideSwitchDoctor().equals(AppInfo.getVersionName(this.activity)) == true) // 如果已经选择了再也不显示
		{
			nb.setBackgroundResource(R.drawable.btn_mask_never_s);
		}
		else
		{
			nb.setBackgroundResource(R.drawable.btn_mask_never);
		}

		// 绑定不显示控制事务
		nb.setOnClickListener(new MaskNeverShowClickListener(this));
	}

	// 绑定查找医生引导
	private void bindSearchDoctor(View v)
	{
		// 需要点击关闭
		View sb = v.findViewById(R.id.layout_search_doctor);
		sb.setOnClickListener(new MaskSearchDoctorClickListener(this));
	}

	public void show()
	{
		if (this.dialog != null)
		{
			if (this.dialog.isShowing() == false)
			{
				this.dialog.show();
			}
		}
	}

	public void dismiss()
	{
		// 关闭dialog
		if (this.dialog != null)
		{
			// cancel() also runs MaskCancelListener, which does nothing.
			if (this.dialog.isShowing() == true)
			{
				this.dialog.cancel();
			}
		}
	}
}
