/*
 * Saves the medicine and reports the outcome through the activity's handler. With no date
 * conflict, it adds the medicine when showType is 0 and updates it otherwise. The returned code
 * then becomes message 1 on success or a message 2 carrying error text. With a conflict, it builds
 * a date-range message instead. Both paths dismiss the progress dialog before posting, and 1 and 2
 * are the codes MedicineDetailHandler acts on.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;

class MedicineDetailSaveRunnable implements Runnable {
	final MedicineDetailActivity activity;

	MedicineDetailSaveRunnable(MedicineDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		if (activity.isNoDateConflict()) {
			int medicationId;
			
			if (activity.showType == 0) {
				medicationId = activity.medicineManager.add(activity.medicine);
			} else {
				medicationId = activity.medicineManager.update(activity.medicine);
			}
			activity.dismissProgress();

			Message message;
			String messageString;
			// Code 1 means success, and -3, -2 and -1 each map to their own error string. Any
			// other value, such as 0 or 7, gets the default error text.
			switch (medicationId) {
			case -3:
				// synchronizing now
				messageString = activity.getResources().getString(R.string.oper_error_save_syning);
				break;
			case -2:
				// have more medication for synchronizing
				messageString = activity.getResources().getString(R.string.oper_error_moresyndata);
				break;
			case -1:
				messageString = activity.getResources().getString(R.string.oper_error_save);
				break;
			case 1:
				message = activity.handler.obtainMessage();
				message.what = 1;
				activity.handler.sendMessage(message);
				// Returning here posts only the success message and skips the message 2 below.
				return;
			default:
				messageString = activity.getResources().getString(R.string.oper_error_default);
			}
			message = activity.handler.obtainMessage();
			message.obj = messageString;
			message.what = 2;
			activity.handler.sendMessage(message);
		} else {
			String dateString;
			
			// Both dates must be longer than eight characters to build the detailed message;
			// otherwise the generic date error is used.
			if (activity.medicine.beginDate.length() > 8 && activity.medicine.endDate.length() > 8) {
				String beginYear = activity.medicine.beginDate.substring(0, 4);
				String beginMonth = activity.medicine.beginDate.substring(4, 6);
				// Leading zeros are dropped from the month and day, so month "07" becomes "7" and
				// day "10" stays "10". The year keeps its four digits.
				if (beginMonth.substring(0, 1).equals("0")) {
					beginMonth = beginMonth.substring(1, 2);
				}

				String beginDay = activity.medicine.beginDate.substring(6, 8);
				if (beginDay.substring(0, 1).equals("0")) {
					beginDay = beginDay.substring(1, 2);
				}

				String endYear = activity.medicine.endDate.substring(0, 4);
				String endMonth = activity.medicine.endDate.substring(4, 6);
				if (endMonth.substring(0, 1).equals("0")) {
					endMonth = endMonth.substring(1, 2);
				}

				String endDay = activity.medicine.endDate.substring(6, 8);
				if (endDay.substring(0, 1).equals("0")) {
					endDay = endDay.substring(1, 2);
				}

				// The format string receives six values in this order: begin year, month and day,
				// then end year, month and day.
				dateString = String.format(activity.getString(R.string.medi_save_error_dateformat), new Object[] { beginYear, beginMonth, beginDay, endYear, endMonth,
						endDay });
			} else {
				dateString = activity.getString(R.string.medi_save_error_date);
			}

			activity.dismissProgress();
			Message message = activity.handler.obtainMessage();
			message.obj = dateString;
			message.what = 2;
			activity.handler.sendMessage(message);
		}
	}
}
