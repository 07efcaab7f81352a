/*
 * Drives a three-stage picker inside one Dialog: the province list, a paged hospital list and a
 * doctor list share one content area, and each stage hides the one before it. The three API
 * objects are reused for every request, each request gets a new callback holding this object, and
 * dismiss cancels all three. The choice fields are reset and reloaded by show, rewritten by
 * onItemClick and read by the select listener after submit. selectedCityCode, keyword, pageIndex
 * and lastCreateDate together make up the hospital query.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DoctorSearchApi;
import com.valtenex.rmd.api.HospitalSearchApi;
import com.valtenex.rmd.api.ProfileApi;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.DoctorPlace;
import com.valtenex.rmd.model.HospitalDoctor;
import com.valtenex.rmd.model.Place;
import com.valtenex.rmd.model.Region;

import java.util.ArrayList;

/**
 * Picker for the treating hospital and up to two of its doctors: a city is chosen from the
 * province list, then a hospital from that city's pages, then the doctors. On confirm the choice
 * is in hospitalId/hospitalName, doctorId/doctorName and secondDoctorId/secondDoctorName, selected
 * tells whether a hospital was chosen, and the select listener is told.
 */
public class HospitalListActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	Activity context;
	private Dialog dialog;
	View loadingLayout, contentLayout, errorLayout;
	TextView errorText;
	private TextView choiceText;
	private EditText searchEdit;
	private ListView provinceListView, doctorListView;
	PullToRefreshListView hospitalListView;
	Button submitButton;
	View.OnClickListener selectListener, cancelListener;

	ProvinceCityAdapter provinceCityAdapter;
	HospitalAdapter hospitalAdapter;
	NameListAdapter nameListAdapter;
	ArrayList districtList, provinceList, doctorList;
	/**
	 * Created with the object, so it is non-null when the constructor hands this same list to
	 * HospitalAdapter.
	 */
	ArrayList hospitalList = new ArrayList();
	Region selectedCity;
	/**
	 * Starts empty and is sent unchanged as the city argument of each hospital search.
	 */
	String selectedCityCode = "";
	int selectedHospitalId;
	/**
	 * Page number of the hospital search, starting at 1. load sends it as a string with a page
	 * size of "20".
	 */
	int pageIndex = 1;
	String lastCreateDate = "";
	String keyword = "";
	// 1: the hospitals of the chosen city
	int loadMode;
	boolean hasMore;

	private ProfileApi districtRequest = new ProfileApi();
	private HospitalSearchApi hospitalRequest = new HospitalSearchApi();
	private DoctorSearchApi doctorRequest = new DoctorSearchApi();

	public boolean selected;
	public int hospitalId, doctorId, secondDoctorId;
	public String hospitalName = "", doctorName = "", secondDoctorName = "";

	@SuppressLint("InflateParams")
	public HospitalListActivity(Activity act)
	{
		context = act;
		View v = act.getLayoutInflater().inflate(R.layout.dialog_hospital_select, null);
		loadingLayout = v.findViewById(R.id.layout_loading);
		contentLayout = v.findViewById(R.id.layout_content);
		errorLayout = v.findViewById(R.id.layout_error);
		errorText = (TextView)v.findViewById(R.id.txt_error);
		choiceText = (TextView)v.findViewById(R.id.txt_selected);
		searchEdit = (EditText)v.findViewById(R.id.edit_search);
		searchEdit.setOnEditorActionListener(new HospitalSearchEditorListener(this, searchEdit));

		provinceListView = (ListView)v.findViewById(R.id.list_province);
		provinceCityAdapter = new ProvinceCityAdapter(this, act);
		provinceListView.setAdapter(provinceCityAdapter);

		hospitalListView = (PullToRefreshListView)v.findViewById(R.id.list_hospital);
		hospitalAdapter = new HospitalAdapter(this, act, hospitalList);
		hospitalListView.getRefreshableView().setAdapter(hospitalAdapter);
		hospitalListView.setOnRefreshListener(new PullRefreshListener(this));
		hospitalListView.setOnItemClickListener(this);

		doctorListView = (ListView)v.findViewById(R.id.list_doctor);
		nameListAdapter = new NameListAdapter(this, act);
		doctorListView.setAdapter(nameListAdapter);
		doctorListView.setOnItemClickListener(this);

		submitButton = (Button)v.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		v.findViewById(R.id.btn_cancel).setOnClickListener(this);

		dialog = new Dialog(act, R.style.FilterDialogStyle);
		// A tap outside cancels the dialog, which runs DialogCancelListener just as the cancel
		// button does through dismiss.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogCancelListener(this));
		// ColorDrawable(0) is fully transparent, so only the inflated layout shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setContentView(v);
	}

	public void setOnSelectListener(View.OnClickListener l)
	{
		selectListener = l;
	}

	/**
	 * Opens on the province list. The records given (editing) are the choice until another
	 * hospital is picked; null (adding) starts with none.
	 */
	public void show(int mode, ArrayList records)
	{
		// Clearing first means an add (null or empty records) never keeps the previous session's
		// choice.
		hospitalId = doctorId = secondDoctorId = 0;
		hospitalName = doctorName = secondDoctorName = "";
		if (records != null && records.size() > 0)
		{
			HospitalDoctor first = (HospitalDoctor)records.get(0);
			hospitalId = first.hospitalId;
			// Names come from the records' other* fields. The second record contributes only its
			// doctor, and its hospital is ignored.
			hospitalName = first.otherHospitalName;
			doctorId = first.doctorId;
			doctorName = first.otherDoctorName;
			if (records.size() > 1)
			{
				HospitalDoctor second = (HospitalDoctor)records.get(1);
				secondDoctorId = second.doctorId;
				secondDoctorName = second.otherDoctorName;
			}
		}
		// selectedHospitalId starts equal to hospitalId, and a hospital tap later sets both
		// together.
		selectedHospitalId = hospitalId;
		showChoice();
		provinceListView.setVisibility(View.VISIBLE);
		hospitalListView.setVisibility(View.GONE);
		doctorListView.setVisibility(View.GONE);
		// The province data is fetched once per object. Later calls reuse districtList and skip
		// the loading screen.
		if (districtList == null)
		{
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
			errorLayout.setVisibility(View.GONE);
			districtRequest.loadProfile(new PageDataCallback(this));
		}
		if (!dialog.isShowing())
		{
			dialog.show();
		}
	}

	final void showDistricts()
	{
		// provinceList, which CityFilterGridAdapter reads by index, now points at the same list as
		// districtList.
		provinceList = districtList;
		provinceCityAdapter.refresh();
	}

	final void requestListData(boolean replace)
	{
		// Only this path reads the search box. load alone reuses keyword, so later pages keep the
		// first page's query even if the box has changed.
		keyword = searchEdit.getText().toString().trim();
		load(replace);
	}

	final void load(boolean replace)
	{
		// replace is only passed on to ListDataCallback.
		hospitalRequest.searchHospitals(new ListDataCallback(this, replace), selectedCityCode, keyword,
				String.valueOf(pageIndex), "20", "", lastCreateDate);
	}

	final void updateHospitalList()
	{
		hospitalAdapter.setData(context, hospitalList);
		provinceListView.setVisibility(View.GONE);
		hospitalListView.setVisibility(View.VISIBLE);
	}

	final void showDoctors()
	{
		nameListAdapter.setData(context, doctorList);
		hospitalListView.setVisibility(View.GONE);
		doctorListView.setVisibility(View.VISIBLE);
	}

	final void onHospitalLoadFailed()
	{
		// Shows the request-error text on top of whatever is visible; the loading and content
		// layouts keep their state.
		errorText.setText(context.getString(R.string.oper_error_request));
		errorLayout.setVisibility(View.VISIBLE);
	}

	final void onDoctorLoadFailed()
	{
		onHospitalLoadFailed();
	}

	private void showChoice()
	{
		// The second name is added only when secondDoctorId is set. For example, with no doctors
		// the text is hospitalName followed by one space.
		String doctors = doctorName + (secondDoctorId > 0 ? " " + secondDoctorName : "");
		choiceText.setText(hospitalName + " " + doctors);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (parent == doctorListView)
		{
			// The first tap picks the doctor, a tap on another one adds it as the second, and a
			// tap on a picked doctor takes it off again.
			DoctorPlace dr = (DoctorPlace)doctorList.get(position);
			// Example: with doctorId 5 and secondDoctorId 8, tapping 5 gives doctorId 8 and no
			// second doctor; tapping 9 instead replaces 8 as the second.
			if (dr.drId == doctorId)
			{
				doctorId = secondDoctorId;
				doctorName = secondDoctorName;
				secondDoctorId = 0;
				secondDoctorName = "";
			}
			else if (dr.drId == secondDoctorId)
			{
				secondDoctorId = 0;
				secondDoctorName = "";
			}
			else if (doctorId == 0)
			{
				doctorId = dr.drId;
				doctorName = dr.drName;
			}
			else
			{
				secondDoctorId = dr.drId;
				secondDoctorName = dr.drName;
			}
		}
		else
		{
			// list positions include the header views
			Place place = (Place)hospitalList.get(position - hospitalListView.getRefreshableView().getHeaderViewsCount());
			// Example: with one header view, a tap at position 1 picks hospitalList index 0.
			selectedHospitalId = hospitalId = place.id;
			hospitalName = place.name;
			// A new hospital clears both doctors before its own doctor list is requested.
			doctorId = secondDoctorId = 0;
			doctorName = secondDoctorName = "";
			hospitalAdapter.notifyDataSetChanged();
			doctorRequest.searchDoctors(new DetailDataCallback(this), String.valueOf(place.id), "");
		}
		showChoice();
	}

	@Override
	public void onClick(View v)
	{
		if (v == submitButton)
		{
			// selected depends only on the hospital, not on whether any doctor was picked.
			selected = hospitalId > 0;
			// Uses Dialog.dismiss rather than cancel, so on confirm DialogCancelListener does not
			// run and pending requests are not cancelled.
			dialog.dismiss();
			if (selectListener != null)
			{
				selectListener.onClick(v);
			}
		}
		else
		{
			dismiss();
		}
	}

	public void dismiss()
	{
		if (dialog.isShowing())
		{
			dialog.cancel();
		}
		// The requests are cancelled even when the dialog was already closed.
		districtRequest.cancel();
		hospitalRequest.cancel();
		doctorRequest.cancel();
	}
}
