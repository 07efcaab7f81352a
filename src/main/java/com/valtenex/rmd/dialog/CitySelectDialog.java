/*
 * Presents a searchable province and city picker inside a dialog with a transparent window
 * background. The constructor wires every view to a small listener class and starts the region
 * request at once, so the placeholder shows while the request runs. CityRequestCallback later
 * fills regions, and filterRegions derives displayed from regions and the search text.
 * ProvinceAdapter renders displayed with a nested CityGridAdapter per province. A tap on a city
 * stores selectedId and selectedRegion, calls confirmListener and closes the dialog. The helper
 * classes reach the package-visible fields directly.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ProfileApi;
import com.valtenex.rmd.model.Region;

import java.util.ArrayList;
import java.util.Iterator;

public class CitySelectDialog
{
	Activity			activity;			
	
	private Dialog			dialog;				
	
	private View			frameView;			
	private TextView		titleView;			
	private Button			cancelButton;		
	Button					submitButton;		

	ListView				provinceList		= null;

	EditText				searchEdit;			
	ProvinceAdapter			provinceAdapter;	
	View					emptyView;			
	TextView				emptyText;			
	Button					refreshButton;		

	View.OnClickListener	confirmListener;
	
	/**
	 * Code of the chosen city, matched against Region.code to highlight a cell; the constructor
	 * replaces this default with the caller's value.
	 */
	String					selectedId			= "";		
	public Region			selectedRegion		= null;		

	/**
	 * Full region list from the last successful request; it is null until one arrives.
	 */
	ArrayList				regions;						
	/**
	 * Filtered provinces the list shows; it starts empty, so the list has no rows before data
	 * arrives.
	 */
	ArrayList				displayed			= new ArrayList();

	private ProfileApi repository = new ProfileApi();




	public CitySelectDialog(Activity _activity, String _selectedId)
	{
		activity = _activity;
		selectedId = _selectedId;
		LayoutInflater layout = activity.getLayoutInflater();
		@SuppressLint("InflateParams")
		View view = layout.inflate(R.layout.dialog_city_select, null);

		frameView = view.findViewById(R.id.layout_frame);
		frameView.setOnClickListener(new CityFrameClickListener(this));

		titleView = (TextView)view.findViewById(R.id.txt_title);

		searchEdit = (EditText)view.findViewById(R.id.edit_search);
		// The cursor stays hidden until the field is touched, and the done action hides it again.
		searchEdit.setCursorVisible(false);
		searchEdit.setOnTouchListener(new CitySearchTouchListener(this));
		searchEdit.setOnEditorActionListener(new CitySearchActionListener(this));
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));

		provinceList = (ListView)view.findViewById(R.id.list_province);
		provinceAdapter = new ProvinceAdapter(this, activity);
		provinceList.setAdapter(provinceAdapter);

		emptyView = view.findViewById(R.id.layout_nolist);
		emptyText = (TextView)view.findViewById(R.id.txt_nolist);
		refreshButton = (Button)view.findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(new CityRefreshClickListener(this));

		submitButton = (Button)view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new CitySubmitClickListener(this));

		cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CityCancelClickListener(this));

		view.findViewById(R.id.layout_default).setOnClickListener(new CityDefaultClickListener(this));

		dialog = new Dialog(activity, R.style.FilterDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new CityCancelListener(this));
		//窗口样式
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(view);

		// Loading begins in the constructor, so the request is sent even if show is never called.
		showLoading();
	}

	final void showLoading()
	{
		emptyView.setVisibility(View.VISIBLE);
		provinceList.setVisibility(View.INVISIBLE);
		emptyText.setText(activity.getResources().getString(R.string.oper_requesting));
		refreshButton.setVisibility(View.INVISIBLE);

		// The success callback is the only path that makes the province list visible again.
		repository.loadProfile(new CityRequestCallback(this));
	}

	final void filterRegions()
	{
		// Matching is a case-sensitive substring test on the trimmed text; an empty key copies
		// every province, including those without cities.
		String key = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(key))
		{
			displayed.clear();
			displayed.addAll(regions);
		}
		else
		{
			displayed.clear();
			// A matching province is kept whole, otherwise only its matching cities
			for(Iterator itp = regions.iterator();itp.hasNext();){
				Region region = (Region)itp.next();
				if (region.name.contains(key))
				{
					displayed.add(region);
				}
				else
				{
					// A province whose name does not match and that has no city list cannot
					// contribute, so it is skipped.
					if (region.children == null)
					{
						continue;
					}
					// For the key "an", a province "Hebei" with cities "Tangshan" and "Baoding"
					// becomes a copy holding only "Tangshan", while a province whose cities all
					// miss is dropped by the size check below.
					Region newRegion = region.copy();
					newRegion.children.clear();
					for(Iterator itc = region.children.iterator();itc.hasNext();){
						Region child = (Region)itc.next();
						if (child.name.contains(key))
						{
							newRegion.children.add(child);
						}
					}
					if (newRegion.children.size() > 0)
					{
						displayed.add(newRegion);
					}
				}
			}
		}
	}

	/**
	 * 显示对话框
	 */
	public void show()
	{
		if (dialog != null && !dialog.isShowing())
		{
			searchEdit.setCursorVisible(false);
			// Keeps the keyboard from popping up as the dialog opens; touching the search field
			// brings it up as usual.
			dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
			dialog.show();
		}
	}

	public void setConfirmListener(View.OnClickListener listener)
	{
		confirmListener = listener;
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}

	/**
	 * 关闭
	 */
	public void dismiss()
	{
		// cancel fires CityCancelListener; calling this while the dialog is closed does nothing.
		if (dialog != null && dialog.isShowing())
		{
			dialog.cancel();
		}
	}
}
