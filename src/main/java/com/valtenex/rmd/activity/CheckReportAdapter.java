/*
 * Backs an expandable list with activity.selectedCategories. Each category is a group row showing
 * an icon and a name, and each of its indicator items is a child row. A child row is rendered from
 * item.mode and activity.editing: read-only rows show the value coloured against its reference
 * range or expected option, while editing rows expose text fields or an option picker. Every
 * editable child view carries a tag holding its group and child position. The listener classes
 * decode that tag and write edits back into the IndicatorItem through saveValue, saveMinReference
 * and saveMaxReference. refreshGroups expands every group and rebinds the rows after the model
 * changes.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.CheckCategory;
import com.valtenex.rmd.model.IndicatorItem;
import com.valtenex.rmd.util.AppUtils;

import java.util.ArrayList;

/**
 * Reads and writes the model directly through the activity's fields (selectedCategories, editing,
 * checkList, supportTask), so the adapter keeps no copy of the data.
 */
class CheckReportAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Shared with the listener classes, which reach the model and the option dialog through
	 * adapter.activity.
	 */
	final CheckReportDetailActivity activity;

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable as list items; input goes through the views inside each
		// row.
		return false;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they shift whenever categories or items are inserted or
		// removed.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		PicTextHolder holder = null;
		// The holder is cached in the view tag, so a recycled row skips the findViewById lookups.
		if (convertView == null) {
			holder = new PicTextHolder(this);
			convertView = inflater.inflate(R.layout.item_checkcategory, null);
			// A clickable row view consumes its own clicks, so the list does not receive them to
			// collapse or expand the group.
			convertView.setClickable(true);

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.img_category_icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.txt_category_name);
			convertView.setTag(holder);
		} else {
			holder = (PicTextHolder) convertView.getTag();
		}
		CheckCategory group = activity.selectedCategories.get(groupPosition);

		// Category ids 1 to 7 each get their own drawable; any other id uses the generic icon
		// below.
		switch (Integer.valueOf(group.categoryId)) {
		case 1:
			holder.thumbnail.setImageResource(R.drawable.icon_chec_group_blood);
			break;
		case 2:
			holder.thumbnail.setImageResource(R.drawable.icon_chec_group_urine);
			break;
		case 3:
			holder.thumbnail.setImageResource(R.drawable.icon_chec_group_liver);
			break;
		case 4:
			holder.thumbnail
					.setImageResource(R.drawable.icon_chec_group_kidney);
			break;
		case 5:
			holder.thumbnail
					.setImageResource(R.drawable.icon_chec_group_bloodsugar);
			break;
		case 6:
			holder.thumbnail
					.setImageResource(R.drawable.icon_chec_group_bloodfat);
			break;
		case 7:
			holder.thumbnail
					.setImageResource(R.drawable.icon_chec_group_special);
			break;
		default:
			holder.thumbnail.setImageResource(R.drawable.icon_chec_group_others);
			break;
		}

		holder.label.setText(group.categoryName);
		return convertView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// A null category list shows an empty list instead of failing.
		return activity.selectedCategories == null ? 0 : activity.selectedCategories
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.selectedCategories.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only the category list is null-checked; each category's items list must be non-null.
		return activity.selectedCategories == null ? 0 : activity.selectedCategories.get(
				groupPosition).items.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.selectedCategories.get(groupPosition).items.get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		DetailFormViews views = null;
		// Views are looked up and listeners attached only once per inflated row. Because listeners
		// stay with the view while the row is recycled, they must read the row position from the
		// tag at event time, and the tag is refreshed on every bind below.
		if (convertView == null) {
			views = new DetailFormViews(this);
			convertView = inflater.inflate(R.layout.item_checknorm, null);

			views.titleText = (TextView) convertView
					.findViewById(R.id.txt_norm_name);
			views.topDivider = convertView.findViewById(R.id.layout_norm);
			views.bottomDivider = convertView
					.findViewById(R.id.layout_norm_other);

			views.labelOne = (TextView) convertView
					.findViewById(R.id.txt_norm_value);
			// Opens the option dialog for picker modes; other modes leave this label disabled or
			// hidden, so the click has no effect.
			views.labelOne.setOnClickListener(new ValueClickListener(this));
			views.inputField = (EditText) convertView
					.findViewById(R.id.edit_norm_value);
			views.labelTwo = (TextView) convertView
					.findViewById(R.id.txt_norm_value_other);
			bindValueListeners(views.inputField);
			views.arrowIcon = (ImageView) convertView
					.findViewById(R.id.img_value_type);

			views.valueOne = (TextView) convertView
					.findViewById(R.id.txt_norm_unit);
			views.valueTwo = (TextView) convertView
					.findViewById(R.id.txt_norm_remark);
			views.valueThree = (TextView) convertView
					.findViewById(R.id.txt_norm_reference);
			views.rowDivider = convertView
					.findViewById(R.id.layout_norm_reference_normal);
			views.editOne = (EditText) convertView
					.findViewById(R.id.edit_norm_reference_min);
			bindMinListeners(views.editOne);
			views.editTwo = (EditText) convertView
					.findViewById(R.id.edit_norm_reference_max);
			bindMaxListeners(views.editTwo);
			views.labelThree = (TextView) convertView
					.findViewById(R.id.txt_norm_reference_unit);
			views.footerDivider = convertView
					.findViewById(R.id.layout_norm_reference_yinyang);
			views.valueFour = (TextView) convertView
					.findViewById(R.id.txt_norm_reference_yinyang);
			convertView.setTag(views);
		} else {
			views = (DetailFormViews) convertView.getTag();
		}
		IndicatorItem item = activity.selectedCategories.get(groupPosition).items
				.get(childPosition);

		// The tag encodes group and child position for the listeners
		views.labelOne.setTag(Integer.valueOf(groupPosition * 10000
				+ childPosition));
		// For example, group 2 and child 5 give 20005, which the save methods split back as 20005
		// / 10000 = 2 and 20005 % 10000 = 5. Child positions must stay below 10000 for the split
		// to recover them.
		views.inputField.setTag(Integer.valueOf(groupPosition * 10000
				+ childPosition));
		views.editOne.setTag(Integer.valueOf(groupPosition * 10000
				+ childPosition));
		views.editTwo.setTag(Integer.valueOf(groupPosition * 10000
				+ childPosition));

		views.titleText.setText(item.itemName + "：");
		views.valueOne.setText(item.unit);
		// All three value views start with the raw text; the mode branches below replace labelOne
		// with an option label or a placeholder.
		views.labelOne.setText(item.value);
		views.inputField.setText(item.value);
		views.labelTwo.setText(item.value);
		views.editOne.setText(item.minValue);
		views.editTwo.setText(item.maxValue);
		views.labelThree.setText(item.unit);

		// Left empty for mode 9 and numeric modes, so the later size checks treat any index as out
		// of range for them.
		ArrayList<String> optionsArr;
		// Modes 2, 3, 5 and 6 store the chosen option as a 1-based index in value, and the
		// expected option index in minValue.
		if ((item.mode == 2) || (item.mode == 3) || (item.mode == 5)
				|| (item.mode == 6)) {
			// Picker modes show the first value layout with the expected option, and hide the unit
			// and the min/max reference row.
			views.topDivider.setVisibility(View.VISIBLE);
			views.bottomDivider.setVisibility(View.INVISIBLE);

			views.valueOne.setVisibility(View.INVISIBLE);
			views.valueThree.setVisibility(View.VISIBLE);
			views.rowDivider.setVisibility(View.INVISIBLE);
			views.footerDivider.setVisibility(View.VISIBLE);

			views.arrowIcon.setImageResource(0);
			views.arrowIcon.setVisibility(View.INVISIBLE);

			// Mode 6 takes the final branch, since only modes 2, 3, 5 and 6 reach this block.
			if (item.mode == 2) {
				optionsArr = IndicatorItem.binaryChoices();
			} else if (item.mode == 3) {
				optionsArr = IndicatorItem.positiveLevelChoices();
			} else if (item.mode == 5) {
				optionsArr = IndicatorItem.normalChoices();
			} else {
				optionsArr = IndicatorItem.resultChoices();
			}
			// valueFour shows the expected option taken from minValue. For example, "2" shows the
			// second entry; empty text, non-integer text, or an index such as "0" or "9" on a
			// two-entry list falls back to the first entry.
			if (!TextUtils.isEmpty(item.minValue)) {
				if (AppUtils.isInteger(item.minValue)) {
					int minx = Integer.valueOf(item.minValue).intValue();
					if ((minx > 0) && (minx <= optionsArr.size())) {
						views.valueFour.setText(optionsArr.get(minx - 1));
					} else {
						views.valueFour.setText(optionsArr.get(0));
					}
				} else {
					views.valueFour.setText(optionsArr.get(0));
				}
			} else {
				views.valueFour.setText(optionsArr.get(0));
			}

			// value "3" shows the third option and an out-of-range index clears the label.
			// Non-integer text keeps the raw value set above.
			if ((!TextUtils.isEmpty(item.value))
					&& (AppUtils.isInteger(item.value))) {
				int valx = Integer.valueOf(item.value).intValue();
				if ((valx > 0) && (valx <= optionsArr.size())) {
					views.labelOne.setText(optionsArr.get(valx - 1));
				} else {
					views.labelOne.setText("");
				}
			}
		} else if (item.mode == 4) {
			views.topDivider.setVisibility(View.VISIBLE);
			views.bottomDivider.setVisibility(View.INVISIBLE);

			views.valueOne.setVisibility(View.INVISIBLE);
			views.valueThree.setVisibility(View.INVISIBLE);
			views.rowDivider.setVisibility(View.INVISIBLE);
			views.footerDivider.setVisibility(View.INVISIBLE);

			views.arrowIcon.setImageResource(0);
			views.arrowIcon.setVisibility(View.INVISIBLE);

			optionsArr = IndicatorItem.oxygenChoices();
			if ((!TextUtils.isEmpty(item.value))
					&& (AppUtils.isInteger(item.value))) {
				int valx = Integer.valueOf(item.value).intValue();
				if ((valx > 0) && (valx <= optionsArr.size())) {
					views.labelOne.setText(optionsArr.get(valx - 1));
				} else {
					views.labelOne.setText("");
				}
			}
		} else if (item.mode == 9) {
			views.topDivider.setVisibility(View.INVISIBLE);
			views.bottomDivider.setVisibility(View.VISIBLE);

			views.valueThree.setVisibility(View.INVISIBLE);
			optionsArr = new ArrayList<String>();
		} else {
			views.topDivider.setVisibility(View.VISIBLE);
			views.bottomDivider.setVisibility(View.INVISIBLE);

			views.valueOne.setVisibility(View.VISIBLE);
			views.valueThree.setVisibility(View.VISIBLE);
			views.rowDivider.setVisibility(View.VISIBLE);
			views.footerDivider.setVisibility(View.INVISIBLE);
			optionsArr = new ArrayList<String>();
		}
		if (activity.editing) {
			// Picker modes keep the label as a tappable field; ValueClickListener turns the tap
			// into a dialog choice.
			if ((item.mode == 2) || (item.mode == 3) || (item.mode == 5)
					|| (item.mode == 6) || (item.mode == 4)) {
				views.labelOne.setBackgroundResource(R.drawable.bg_data_edit);
				views.labelOne.setEnabled(true);
				views.labelOne.setVisibility(View.VISIBLE);
				views.inputField.setVisibility(View.INVISIBLE);
			} else if (item.mode != 9) {
				views.labelOne.setVisibility(View.INVISIBLE);
				views.inputField.setVisibility(View.VISIBLE);

				views.editOne.setBackgroundResource(R.drawable.bg_data_edit);
				views.editOne.setEnabled(true);

				views.editTwo.setBackgroundResource(R.drawable.bg_data_edit);
				views.editTwo.setEnabled(true);
			}
			// The remark is shown only while editing, prefixed with an asterisk.
			if (!TextUtils.isEmpty(item.remark)) {
				views.valueTwo.setText("*" + item.remark);
				views.valueTwo.setVisibility(View.VISIBLE);
			} else {
				views.valueTwo.setVisibility(View.GONE);
			}

			// While editing, empty values get no placeholder text. An integer index outside the
			// option list is blanked, while non-integer text in a picker mode stays as typed.
			if (TextUtils.isEmpty(item.value)) {
				views.labelOne.setText("");
			} else if ((item.mode == 2) || (item.mode == 3)
					|| (item.mode == 5) || (item.mode == 6) || (item.mode == 4)) {
				if ((AppUtils.isInteger(item.value))) {
					int vall = Integer.valueOf(item.value).intValue();
					if ((vall <= 0) || (vall > optionsArr.size())) {
						views.labelOne.setText("");
					}
				}

			}

			views.labelOne.setTextColor(activity.getResources().getColor(
					R.color.font_black));
			views.arrowIcon.setImageResource(0);
			views.arrowIcon.setVisibility(View.INVISIBLE);
		} else {
			// Read-only mode strips the edit backgrounds and disables every input, so the row
			// shows plain text only.
			views.labelOne.setBackgroundResource(0);
			views.labelOne.setEnabled(false);
			views.labelOne.setVisibility(View.VISIBLE);
			views.inputField.setVisibility(View.INVISIBLE);

			views.editOne.setBackgroundResource(0);
			views.editOne.setEnabled(false);
			views.editTwo.setBackgroundResource(0);
			views.editTwo.setEnabled(false);

			views.valueTwo.setVisibility(View.GONE);
			// A picker value is coloured only when minValue holds an expected index. For example,
			// value "1" with minValue "2" shows the first option in red, while equal indexes stay
			// black.
			if ((item.mode == 2) || (item.mode == 3) || (item.mode == 5)
					|| (item.mode == 6) || (item.mode == 4)) {
				if (TextUtils.isEmpty(item.value)) {
					views.labelOne.setText(activity.getString(R.string.chec_norm_nodata));
					views.labelOne.setTextColor(activity.getResources().getColor(
							R.color.font_black));
				} else if ((!TextUtils.isEmpty(item.minValue))
						&& (AppUtils.isInteger(item.value))) {
					int valx = Integer.valueOf(item.value).intValue();
					if ((valx > 0) && (valx <= optionsArr.size())) {
						views.labelOne.setText(optionsArr.get(valx - 1));
						if (item.mode != 4) {
							if ((AppUtils.isInteger(item.minValue))) {
								int valm = Integer.valueOf(item.minValue)
										.intValue();
								if (valx != valm) {
									views.labelOne
											.setTextColor(activity
													.getResources()
													.getColor(R.color.font_red));
								} else {
									views.labelOne
											.setTextColor(activity
													.getResources()
													.getColor(R.color.font_black));
								}
							} else {
								views.labelOne.setTextColor(activity
										.getResources().getColor(
												R.color.font_black));
							}
						} else {
							views.labelOne.setTextColor(activity.getResources()
									.getColor(R.color.font_black));
						}
					} else {
						// An integer index outside the option list reads as no data in view mode.
						views.labelOne.setText(activity.getString(R.string.chec_norm_nodata));
						views.labelOne.setTextColor(activity.getResources().getColor(
								R.color.font_black));
					}
				} else {
					views.labelOne.setTextColor(activity.getResources().getColor(
							R.color.font_black));
				}
			} else if (item.mode == 9) {
				// Mode 9 only replaces labelTwo when it is empty; otherwise labelTwo keeps the raw
				// value set above.
				if (TextUtils.isEmpty(item.value)) {
					views.labelTwo.setText(activity.getString(R.string.chec_norm_nodata));
					views.labelTwo.setTextColor(activity.getResources().getColor(
							R.color.font_black));
				}
			} else if (TextUtils.isEmpty(item.value)) {
				views.labelOne.setText(activity.getString(R.string.chec_norm_nodata));
				views.labelOne.setTextColor(activity.getResources().getColor(
						R.color.font_black));
				views.arrowIcon.setImageResource(0);
				views.arrowIcon.setVisibility(View.INVISIBLE);
			} else if (!AppUtils.isDecimal(item.value)) {
				views.labelOne.setTextColor(activity.getResources().getColor(
						R.color.font_black));
				views.arrowIcon.setImageResource(0);
				views.arrowIcon.setVisibility(View.INVISIBLE);
			} else {
				// value must parse as a float in this branch.
				float vall = Float.valueOf(item.value).floatValue();
				// With both bounds usable, for example min 3.9 and max 6.1: a value of 3.0 turns
				// sky blue with a down arrow, 7.2 turns red with an up arrow, and 5.0 stays black.
				if ((!TextUtils.isEmpty(item.minValue))
						&& (AppUtils.isDecimal(item.minValue))
						&& (!TextUtils.isEmpty(item.maxValue))
						&& (AppUtils.isDecimal(item.maxValue))) {
					float minr = Float.valueOf(item.minValue).floatValue();
					float maxr = Float.valueOf(item.maxValue).floatValue();
					if (vall < minr) {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_skyblue));
						views.arrowIcon.setVisibility(View.VISIBLE);
						views.arrowIcon
								.setImageResource(R.drawable.icon_chec_arrow_down);
					} else if (vall > maxr) {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_red));
						views.arrowIcon.setVisibility(View.VISIBLE);
						views.arrowIcon
								.setImageResource(R.drawable.icon_chec_arrow_up);
					} else {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_black));
						views.arrowIcon.setImageResource(0);
						views.arrowIcon.setVisibility(View.INVISIBLE);
					}
				} else if ((TextUtils.isEmpty(item.minValue))
						&& (!TextUtils.isEmpty(item.maxValue))
						&& (AppUtils.isDecimal(item.maxValue))) {
					float maxr = Float.valueOf(item.maxValue).floatValue();
					if (vall > maxr) {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_red));
						views.arrowIcon.setVisibility(View.VISIBLE);
						views.arrowIcon
								.setImageResource(R.drawable.icon_chec_arrow_up);
					} else {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_black));
						views.arrowIcon.setImageResource(0);
						views.arrowIcon.setVisibility(View.INVISIBLE);
					}
				} else if ((!TextUtils.isEmpty(item.minValue))
						&& (AppUtils.isDecimal(item.minValue))
						&& (TextUtils.isEmpty(item.maxValue))) {
					float minr = Float.valueOf(item.minValue).floatValue();
					if (vall < minr) {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_skyblue));
						views.arrowIcon.setVisibility(View.VISIBLE);
						views.arrowIcon
								.setImageResource(R.drawable.icon_chec_arrow_down);
					} else {
						views.labelOne.setTextColor(activity.getResources()
								.getColor(R.color.font_black));
						views.arrowIcon.setImageResource(0);
						views.arrowIcon.setVisibility(View.INVISIBLE);
					}
				} else {
					views.labelOne.setTextColor(activity.getResources().getColor(
							R.color.font_black));
					views.arrowIcon.setImageResource(0);
					views.arrowIcon.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * The inflater comes from the given context, while all data access goes through activity.
	 */
	public CheckReportAdapter(CheckReportDetailActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The touch listener shows the cursor, while the focus and editor-action listeners save the
	 * text to the model.
	 */
	private void bindValueListeners(EditText view) {
		view.setOnTouchListener(new ValueTouchListener(this));

		view.setOnFocusChangeListener(new ValueFocusListener(this));
		view.setOnEditorActionListener(new ValueEditorActionListener(this));
	}

	private void bindMinListeners(EditText view) {
		view.setOnTouchListener(new MinTouchListener(this));

		view.setOnFocusChangeListener(new MinFocusListener(this));
		view.setOnEditorActionListener(new MinEditorActionListener(this));
	}

	private void bindMaxListeners(EditText view) {
		view.setOnTouchListener(new MaxTouchListener(this));

		view.setOnFocusChangeListener(new MaxFocusListener(this));
		// The max field uses SearchEditorActionListener, not a Max-specific editor listener like
		// the other two fields.
		view.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	/**
	 * Stores the trimmed text with no validation; whether it parses as a number is judged only
	 * when the row is rendered.
	 */
	final void saveValue(EditText view) {
		int tag = ((Integer) view.getTag()).intValue();
		int x = tag / 10000;
		int y = tag % 10000;

		IndicatorItem item = activity.selectedCategories.get(x).items
				.get(y);
		item.value = view.getText().toString().trim();
	}

	/**
	 * Stores the lower bound and clamps it so it never exceeds a usable max bound.
	 */
	final void saveMinReference(EditText view) {
		int tag = ((Integer) view.getTag()).intValue();
		int x = tag / 10000;
		int y = tag % 10000;

		IndicatorItem item = activity.selectedCategories.get(x).items
				.get(y);
		String minr = view.getText().toString().trim();
		boolean isAdjust = false;
		if ((!TextUtils.isEmpty(item.maxValue))
				&& (AppUtils.isDecimal(item.maxValue))
				&& (!TextUtils.isEmpty(minr)) && (AppUtils.isDecimal(minr))) {
			Double maxi = Double.valueOf(item.maxValue);
			Double mini = Double.valueOf(minr);
			// For example, with max "6.1" and an entered min of "8", minValue becomes "6.1".
			if (mini.doubleValue() > maxi.doubleValue()) {
				item.minValue = item.maxValue;
				isAdjust = true;
			} else {
				item.minValue = minr;
			}
		} else if ((!TextUtils.isEmpty(minr)) && (AppUtils.isDecimal(minr))) {
			item.minValue = minr;
		} else {
			// Empty or non-decimal input clears the bound, so the range check then ignores it.
			item.minValue = null;
		}
		// Only a clamped value needs a redraw, so the field shows the corrected number in place of
		// what was typed.
		if (isAdjust) {
			refreshGroups();
		}
	}

	/**
	 * Mirrors saveMinReference: stores the upper bound and clamps it so it never falls below a
	 * usable min bound.
	 */
	final void saveMaxReference(EditText view) {
		int tag = ((Integer) view.getTag()).intValue();
		int x = tag / 10000;
		int y = tag % 10000;

		IndicatorItem item = activity.selectedCategories.get(x).items
				.get(y);
		String maxr = view.getText().toString().trim();
		boolean isAdjust = false;
		if ((!TextUtils.isEmpty(item.minValue))
				&& (AppUtils.isDecimal(item.minValue))
				&& (!TextUtils.isEmpty(maxr)) && (AppUtils.isDecimal(maxr))) {
			Double mini = Double.valueOf(item.minValue);
			Double maxi = Double.valueOf(maxr);
			// For example, with min "3.9" and an entered max of "2", maxValue becomes "3.9".
			if (maxi.doubleValue() < mini.doubleValue()) {
				item.maxValue = item.minValue;
				isAdjust = true;
			} else {
				item.maxValue = maxr;
			}
		} else if ((!TextUtils.isEmpty(maxr)) && (AppUtils.isDecimal(maxr))) {
			item.maxValue = maxr;
		} else {
			item.maxValue = null;
		}
		if (isAdjust) {
			refreshGroups();
		}
	}

	/**
	 * Call this after changing the model, so every row rebinds from the current items.
	 */
	public void refreshGroups() {
		if (activity.selectedCategories != null) {
			for (int i = 0; i < activity.selectedCategories.size(); i++) {
				// Every group is expanded, so no category stays collapsed after a refresh.
				activity.checkList.expandGroup(i);
			}
		}
		// Triggers getGroupView and getChildView again, which re-read every item from the model.
		notifyDataSetChanged();
	}
}
