/*
 * Shows a modal grid for one step of picking a medicine usage, with the step fixed by the mode
 * given to the constructor. The constructor binds the views, builds the Dialog and starts a
 * CountApi load right away. Once loaded is true, show() runs applyMode(), which walks allItems by
 * the usage's commonName, medicineId and specificationsId to choose shownItems, and then redraws
 * the grid. Modes 4 and 5 also show the default-usage row, and dismiss() hides the keyboard for
 * those modes before canceling the Dialog.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.CountApi;
import com.valtenex.rmd.model.Medicine;
import com.valtenex.rmd.model.MedicineGroup;
import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.model.RateRecord;
import com.valtenex.rmd.model.Specialty;

import java.util.ArrayList;

// 单元格选择对话框
@SuppressLint("InflateParams")
public class MedicineSelectDialog
{
	Activity activity;
	private Dialog dialog;
	private TextView titleText;
	View noListLayout;
	TextView noListText;
	Button refreshButton;
	GridView listGrid = null;
	FilterGridAdapter gridAdapter;
	private Button cancelButton;
	Button submitButton;

	View.OnClickListener cancelListener;

	private View frameLayout; // 屏蔽触屏用
	View defaultLayout;

	// 数据按钮组
	Button defaultButton; // 默认用量按钮
	Button defaultInfoButton; // 默认用量内容

	// 用量选择组
	View rateDefaultLayout; // 频率选择组
	private View dailyLayout; // 每日统计选择单元
	ImageView dailyIcon;
	private View weeklyLayout; // 每周统计选择单元
	ImageView weeklyIcon;
	private View monthlyLayout; // 每月统计选择单元
	ImageView monthlyIcon;
	public EditText rateCountEdit; // 用户输入单元
	public EditText rateOnceEdit; // 用户输入单元

	View rateOnceLayout; // 每次用量选择组

	// 键值
	public boolean hasDefault = false; // 是否选择了提交默认参数
	/**
	 * 1 marks the daily rate; MedicineDailyClickListener sets it, and resetRates() returns to it
	 * in mode 4.
	 */
	public int rateType = 1; // 当前选项

	/**
	 * Top-level list of MedicineGroup entries. applyMode() calls size() on it in modes 2 to 6, so
	 * it has to be non-null by then.
	 */
	ArrayList allItems;

	// 加载模式
	int mode = 0;

	/**
	 * Usage whose commonName, medicineId and specificationsId locate the list to show. The
	 * constructor replaces a null argument with an empty MedicineUsage.
	 */
	public MedicineUsage info;

	// 当前可以选择的列表（需要根据当前加载模式进行过滤）
	ArrayList shownItems = null;

	// 是否已经数据请求完成
	boolean loaded = false;

	/**
	 * Created together with the dialog, so cancelRequest() can call it without a null check.
	 */
	private CountApi requestController = new CountApi(-1);

	public MedicineSelectDialog(Activity act, MedicineUsage item, int m)
	{
		this.activity = act;

		// 记录模式
		this.mode = m;

		this.info = item;
		// An empty usage gives the lookups in applyMode() a real object to read when the caller
		// has none.
		if (this.info == null)
		{
			this.info = new MedicineUsage();
		}

		// 创建dialog的view
		View v = this.activity.getLayoutInflater().inflate(R.layout.dialog_medicine_selectinfo, null);
		this.frameLayout = v.findViewById(R.id.layout_frame);
		this.frameLayout.setOnClickListener(new MedicineFrameClickListener(this));
		this.titleText = (TextView)v.findViewById(R.id.txt_title);
		this.noListLayout = v.findViewById(R.id.layout_nolist);
		this.noListText = (TextView)v.findViewById(R.id.txt_nolist);
		this.refreshButton = (Button)v.findViewById(R.id.btn_refresh);
		// Each listener receives this dialog so that it can work on the package-level fields
		// directly.
		this.refreshButton.setOnClickListener(new ConfirmClickListener(this));
		this.submitButton = (Button)v.findViewById(R.id.btn_submit);
		this.submitButton.setOnClickListener(new ClearClickListener(this));
		this.cancelButton = (Button)v.findViewById(R.id.btn_cancel);
		this.cancelButton.setOnClickListener(new BackClickListener(this));
		View dv = v.findViewById(R.id.layout_default);
		dv.setOnClickListener(new CloseClickListener(this));

		// 初始化
		this.bindGrid(v);
		// bindGrid() and bindRates() must run before the final loadData(), which changes the
		// visibility of the grid and of the default row they bind.
		this.bindRates(v);

		// 创建dialog
		this.dialog = new Dialog(this.activity, R.style.FilterDialogStyle);
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setOnCancelListener(new MedicineCancelListener(this));

		Window mdialogWindow = this.dialog.getWindow();
		mdialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		mdialogWindow.setContentView(v);

		// 加载数据
		this.loadData();
	}

	private void bindGrid(View v)
	{
		this.listGrid = (GridView)v.findViewById(R.id.gv_medicine_list);

		gridAdapter = new FilterGridAdapter(this, this.activity);
		this.listGrid.setAdapter(gridAdapter);

		this.listGrid.setOnItemClickListener(new FilterItemClickListener(this));
	}

	private void bindRates(View v)
	{
		this.defaultLayout = v.findViewById(R.id.layout_data_default);
		// The default-usage row starts hidden; applyMode() makes it visible only in modes 4 and 5.
		this.defaultLayout.setVisibility(View.GONE);
		this.defaultButton = (Button)v.findViewById(R.id.btn_default);
		this.defaultButton.setOnClickListener(new ToggleSwitchClickListener(this));
		this.defaultInfoButton = (Button)v.findViewById(R.id.btn_default_info);
		this.defaultInfoButton.setVisibility(View.INVISIBLE);
		this.defaultInfoButton.setOnClickListener(new ShowHideClickListener(this));

		this.rateDefaultLayout = v.findViewById(R.id.layout_rate_default);
		this.rateDefaultLayout.setVisibility(View.INVISIBLE);
		this.dailyLayout = v.findViewById(R.id.layout_daily);
		this.dailyLayout.setOnClickListener(new MedicineDailyClickListener(this));
		this.dailyIcon = (ImageView)v.findViewById(R.id.icon_daily);
		this.weeklyLayout = v.findViewById(R.id.layout_weekly);
		this.weeklyLayout.setOnClickListener(new ModeTwoClickListener(this));
		this.weeklyIcon = (ImageView)v.findViewById(R.id.icon_weekly);
		this.monthlyLayout = v.findViewById(R.id.layout_monthly);
		this.monthlyLayout.setOnClickListener(new ModeThreeClickListener(this));
		this.monthlyIcon = (ImageView)v.findViewById(R.id.icon_monthly);

		this.rateCountEdit = (EditText)v.findViewById(R.id.edit_rate_count);
		this.rateCountEdit.setCursorVisible(false); // 设置不显示光标
		// The cursor is hidden here; what a touch or an editor action does is up to the attached
		// listeners.
		this.rateCountEdit.setOnTouchListener(new MinInputTouchListener(this));
		this.rateCountEdit.setOnEditorActionListener(new MinInputEditorActionListener(this));

		// 默认设置为不显示
		this.rateOnceLayout = v.findViewById(R.id.layout_rateonce_default);
		this.rateOnceLayout.setVisibility(View.INVISIBLE);

		this.rateOnceEdit = (EditText)v.findViewById(R.id.edit_rateonce);
		this.rateOnceEdit.setCursorVisible(false); // 设置不显示光标
		this.rateOnceEdit.setOnTouchListener(new MaxInputTouchListener(this));
		this.rateOnceEdit.setOnEditorActionListener(new MaxInputEditorActionListener(this));
	}

	// 加载数据
	final void loadData()
	{
		// The grid and the default row are hidden behind the requesting text while the load runs.
		this.noListLayout.setVisibility(View.VISIBLE);
		this.defaultLayout.setVisibility(View.GONE);
		this.listGrid.setVisibility(View.INVISIBLE);

		this.noListText.setText(activity.getResources().getString(R.string.oper_requesting));
		this.refreshButton.setVisibility(View.INVISIBLE);

		// Each call starts a new count load with a new callback bound to this dialog.
		this.requestController.loadCount(new MedicineRequestCallback(this));
	}

	// 应用加载模式（已经加载完数据）
	final void applyMode()
	{
		// mode comes from the constructor. Values 1 to 6 each pick a list; any other value leaves
		// shownItems and the views untouched.
		switch (this.mode)
		{
		// Mode 1 uses allItems itself, so the grid lists the MedicineGroup entries.
		case 1: // 常用名
			{
				// 填入当前列表
				shownItems = allItems;

				this.defaultLayout.setVisibility(View.GONE);
			}
			break;

		case 2: // 常用名+剂型
			{
				// 先找出当前常用名于（剂型列表）中对应的位置
				for (int i = 0; i < allItems.size(); ++i)
				{
					// The first group whose name equals commonName supplies the list. If none
					// matches, shownItems keeps its earlier value, which is null on first use.
					MedicineGroup medicineGroup = (MedicineGroup)allItems.get(i);
					if (medicineGroup.name.equals(this.info.commonName))
					{
						this.shownItems = medicineGroup.medicines;
						break;
					}
				}

				this.defaultLayout.setVisibility(View.GONE);
			}
			break;

		case 3: // 常用名+剂型+名称
			{
				// 先找出当前常用名于（剂型列表）中对应的位置
				for (int i = 0; i < allItems.size(); ++i)
				{
					MedicineGroup medicineGroup = (MedicineGroup)allItems.get(i);
					if (medicineGroup.name.equals(this.info.commonName))
					{
						// The break below only leaves this inner loop, so the group search goes
						// on, and a later group with the same name can replace shownItems.
						for (int j = 0; j < medicineGroup.medicines.size(); ++j)
						{
							Medicine medicine = (Medicine)medicineGroup.medicines.get(j);
							if (medicine.id == this.info.medicineId)
							{
								this.shownItems = medicine.specifications;
								break;
							}
						}
					}
				}

				this.defaultLayout.setVisibility(View.GONE);
			}
			break;

		case 4: // 频率统计
			{
				// 先找出当前常用名于（剂型列表）中对应的位置
				for (int i = 0; i < allItems.size(); ++i)
				{
					MedicineGroup medicineGroup = (MedicineGroup)allItems.get(i);
					if (medicineGroup.name.equals(this.info.commonName))
					{
						for (int j = 0; j < medicineGroup.medicines.size(); ++j)
						{
							Medicine medicine = (Medicine)medicineGroup.medicines.get(j);
							if (medicine.id == this.info.medicineId)
							{
								for (int k = 0; k < medicine.specifications.size(); ++k)
								{
									Specialty specialty = (Specialty)medicine.specifications.get(k);
									// Each level of the search matches by id, and only the matched
									// specification's rate records are copied.
									if (specialty.id == this.info.specificationsId)
									{
										// 如果是第一次就初始化这个列表
										if (shownItems == null)
										{
											// The list is built on first use and cleared
											// afterwards, so repeated show() calls do not append
											// the same records twice.
											shownItems = new ArrayList();
										}
										else
										{
											shownItems.clear();
										}

										// 过滤掉其他类型的统计Type
										for (int l = 0; l < specialty.userRates.size(); ++l)
										{ 
											RateRecord rateRecord = (RateRecord)specialty.userRates.get(l);
											// For example, userRates with rateType 1, 2 and 1
											// leave the two type-1 records here, while mode 5
											// keeps only the type-2 record.
											if (rateRecord.rateType == 1)
											{
												shownItems.add(rateRecord);
											}
										}

										// 当前单元下面的数据加载完成
										break;
									}
								}
							}
						}
					}
				}

				// Modes 4 and 5 are the only ones that make the default row visible.
				this.defaultLayout.setVisibility(View.VISIBLE);
				// The rate selection group stays hidden when this step opens.
				this.rateDefaultLayout.setVisibility(View.INVISIBLE);

				// 如果使用了自定义的默认用量
				if (this.info.usageRateId == 0 && this.info.usageRateOther.length() > 0)
				{
					// Reached when usageRateId is 0 and usageRateOther is non-empty, which marks a
					// custom usage text. That text is shown on the info button, and the default is
					// switched on.
					this.hasDefault = true;
					this.defaultButton.setBackgroundResource(R.drawable.btn_agree);
					this.defaultInfoButton.setVisibility(View.VISIBLE);
					this.defaultInfoButton.setText(this.info.usageRateOther);
				}
				else
				{
					this.hasDefault = false;
					this.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
					this.defaultInfoButton.setVisibility(View.INVISIBLE);
				}
			}
			break;

		case 5: // 每次量统计
			{
				// 先找出当前常用名于（剂型列表）中对应的位置
				for (int i = 0; i < allItems.size(); ++i)
				{
					MedicineGroup medicineGroup = (MedicineGroup)allItems.get(i);
					if (medicineGroup.name.equals(this.info.commonName))
					{
						for (int j = 0; j < medicineGroup.medicines.size(); ++j)
						{
							Medicine medicine = (Medicine)medicineGroup.medicines.get(j);
							if (medicine.id == this.info.medicineId)
							{
								for (int k = 0; k < medicine.specifications.size(); ++k)
								{
									Specialty specialty = (Specialty)medicine.specifications.get(k);
									if (specialty.id == this.info.specificationsId)
									{
										// 如果是第一次就初始化这个列表
										if (shownItems == null)
										{
											shownItems = new ArrayList();
										}
										else
										{
											shownItems.clear();
										}

										// 过滤掉其它类型的统计次数
										for (int l = 0; l < specialty.userRates.size(); ++l)
										{
											RateRecord rateRecord = (RateRecord)specialty.userRates.get(l);
											if (rateRecord.rateType == 2)
											{
												shownItems.add(rateRecord);
											}
										}

										// 当前单元下面的数据加载完成
										break;
									}
								}
							}
						}
					}
				}

				this.defaultLayout.setVisibility(View.VISIBLE);
				this.rateOnceLayout.setVisibility(View.INVISIBLE);

				// 如果使用了自定义的默认用量
				if (this.info.usageOnceId == 0 && this.info.usageOnceOther.length() > 0)
				{
					// Same rule as mode 4, read from usageOnceId and usageOnceOther: an id of 0
					// with text present marks a custom default.
					this.hasDefault = true;
					this.defaultButton.setBackgroundResource(R.drawable.btn_agree);
					this.defaultInfoButton.setVisibility(View.VISIBLE);
					this.defaultInfoButton.setText(this.info.usageOnceOther);
				}
				else
				{
					this.hasDefault = false;
					this.defaultButton.setBackgroundResource(R.drawable.btn_disagree);
					this.defaultInfoButton.setVisibility(View.INVISIBLE);
				}
			}
			break;

		case 6: // 用药方式
			{
				// 先找出当前常用名于（剂型列表）中对应的位置
				for (int i = 0; i < allItems.size(); ++i)
				{
					MedicineGroup medicineGroup = (MedicineGroup)allItems.get(i);
					if (medicineGroup.name.equals(this.info.commonName))
					{
						for (int j = 0; j < medicineGroup.medicines.size(); ++j)
						{
							Medicine medicine = (Medicine)medicineGroup.medicines.get(j);
							if (medicine.id == this.info.medicineId)
							{
								for (int k = 0; k < medicine.specifications.size(); ++k)
								{
									Specialty specialty = (Specialty)medicine.specifications.get(k);
									if (specialty.id == this.info.specificationsId)
									{
										// 填入当前的用药方式
										this.shownItems = specialty.takeWays;

										// 当前单元下面的数据加载完成
										break;
									}
								}
							}
						}
					}
				}

				// Mode 6 uses the matched specification's takeWays list directly; if a lookup
				// fails, shownItems keeps its earlier value.
				this.defaultLayout.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the rate inputs to their starting state for the current mode. Other modes only hide
	 * the default info text.
	 */
	final void resetRates()
	{
		this.defaultInfoButton.setVisibility(View.INVISIBLE);

		if (this.mode == 4)
		{
			this.rateType = 1;
			this.dailyIcon.setImageResource(R.drawable.btn_encircle);
			this.weeklyIcon.setImageResource(R.drawable.btn_uncircle);
			this.monthlyIcon.setImageResource(R.drawable.btn_uncircle);

			// Mode 4 also clears the typed count along with the daily reset above.
			this.rateCountEdit.setText("");
		}
		else if (this.mode == 5)
		{
			// Mode 5 only clears the once field; rateType is left as it was.
			this.rateOnceEdit.setText("");
		}
	}

	/**
	 * Before loaded is true, show() only opens the Dialog over the requesting text, because
	 * applyMode() needs allItems.
	 */
	public void show()
	{
		// 如果已经加载了数据，就要更新外观
		if (this.loaded == true)
		{
			// 应用加载模式
			this.applyMode();

			// 然后更新表格内容
			this.gridAdapter.refresh();
		}

		// 对话框没出来，就弹出
		if (this.dialog != null)
		{
			if (this.dialog.isShowing() == false)
			{
				this.dialog.show();
			}
		}
	}

	public void setCancelListener(View.OnClickListener l)
	{
		this.cancelListener = l;
	}

	public void setTitle(String title)
	{
		this.titleText.setText(title);
	}

	/**
	 * For modes 4 and 5, hides the soft keyboard through the window token of the rate field that
	 * mode uses. It then cancels the Dialog, which runs MedicineCancelListener. The data request
	 * is left running and needs cancelRequest() separately.
	 */
	public void dismiss()
	{
		// 关闭输入法部分
		if (this.mode == 4)
		{
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(rateCountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		else if (this.mode == 5)
		{
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(rateOnceEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}

		// 关闭dialog
		if (this.dialog != null)
		{
			if (this.dialog.isShowing() == true)
			{
				this.dialog.cancel();
			}
		}
	}

	public void cancelRequest()
	{
		// 取消当前尚在进行的网络请求
		this.requestController.cancel();
	}
}
