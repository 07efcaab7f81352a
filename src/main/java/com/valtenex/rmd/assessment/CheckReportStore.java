package com.valtenex.rmd.assessment;

import android.app.Application;
import android.text.TextUtils;
import android.util.Xml;

import app.core.App;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.NormValue;
import com.valtenex.rmd.model.ReportPic;
import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class CheckReportStore extends BaseXmlWriter {	

	/**
	 * Queues a server request for the report in the sync list. Action 0 deletes; any other value
	 * adds or updates. Returns -3 when the matching draft has version equal to 1, -2 when the list holds
	 * more than 1000 entries, -1 on a JSON error, and otherwise the result of saveSyncList.
	 */
	private int syncReport(CheckReport report, int action) {

		int result = -1;

		SyncListStore syncListStore = new SyncListStore();
		ArrayList syncList = syncListStore.loadSyncList();

		if (action == 0) // Delete
		{
			if (!TextUtils.isEmpty(report.reportName)) { // 先从同步列表中删除该报告未同步的记录
				DraftRecord syncDraft = null;
				for (Iterator it = syncList.iterator(); it.hasNext();) {
					DraftRecord tempDraft = (DraftRecord) it.next();
					if (tempDraft.title.equals(report.reportName)) {
						// A draft with version equal to 1 is left untouched and -3 is returned, so a
						// request that may already be in flight is neither edited nor dropped.
						if (tempDraft.version == 1) // 可能在此时已经发送至服务器
												// 并正在同步中
							return -3;

						syncDraft = tempDraft;
						break;
					}
				}
				if (syncDraft != null)
					syncList.remove(syncDraft);
			}

			// When report.id is 0, no delete request is queued; only the removal of its pending
			// draft is saved.
			if (report.id == 0) // 此报告从未被同步过
			{
				result = syncListStore.saveSyncList(syncList);
			} else // 将此报告添加至同步列表
			{
				// The check is size > 1000, so a list of 1000 still accepts one more draft and
				// reaches 1001.
				if (syncList.size() > 1000)
					result = -2; // 同步列表超出容量
				else {
					DraftRecord newDraft = new DraftRecord();
					newDraft.title = DateFormatUtils.formatDate(new Date(),
							"yyyyMMddHHmmssSSS");
					newDraft.summary = "delusercheckreport?";

					try {
						JSONObject jsonRequest = new JSONObject();
						jsonRequest.putOpt("user_id", AppStatus.getUserId());
						jsonRequest.putOpt("usercheckreport_id", report.id);
						jsonRequest = SyncListStore.addCommonParams(jsonRequest);

						newDraft.content = jsonRequest.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						return -1;
					}

					newDraft.tags = new ArrayList();
					newDraft.priority = 0;
					newDraft.author = DateFormatUtils.formatDate(new Date(),
							"yyyy-MM-dd HH:mm:ss");
					newDraft.version = 0;

					syncList.add(newDraft);
					result = syncListStore.saveSyncList(syncList);
				}
			}
		} else // Add Update
		{
			DraftRecord draft = null;
			if (!TextUtils.isEmpty(report.reportName)) {
				for (Iterator it = syncList.iterator(); it.hasNext();) {
					DraftRecord tempDraft = (DraftRecord) it.next();
					if (tempDraft.title.equals(report.reportName)) {
						if (tempDraft.version == 1) // 可能在此时已经发送至服务器
												// 并正在同步中
							return -3;

						draft = tempDraft;
						break;
					}
				}
			}

			if (draft == null) // not found
			{
				if (syncList.size() > 1000)
					result = -2; // 同步列表超出容量
				else {
					DraftRecord newDraft = new DraftRecord();
					if (TextUtils.isEmpty(report.reportName)) {
						newDraft.title = DateFormatUtils.formatDate(new Date(),
								"yyyyMMddHHmmssSSS");
						// The generated key is written back into report.reportName. The saved report keeps
						// it, so a later update finds this draft instead of queuing a second one.
						report.reportName = newDraft.title;
					} else {
						newDraft.title = report.reportName;
					}

					newDraft.summary = "setusercheckreport?";

					try {
						JSONObject jsonRequest = buildReportJson(report);
						jsonRequest = SyncListStore
								.addCommonParams(jsonRequest);

						newDraft.content = jsonRequest.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						return -1;
					}

					newDraft.tags = buildPicUploads(report);
					newDraft.priority = 0;
					newDraft.author = DateFormatUtils.formatDate(new Date(),
							"yyyy-MM-dd HH:mm:ss");
					newDraft.version = 0;

					syncList.add(newDraft);
					result = syncListStore.saveSyncList(syncList);
				}
			} else // found
			{
				try {
					JSONObject jsonRequest = buildReportJson(report);
					jsonRequest = SyncListStore.addCommonParams(jsonRequest);

					// The old draft's pending picture deletions are appended to the new list, so
					// an unsent delete is not lost when the draft is replaced. For example, new
					// "7" and old "3,5" give "7,3,5". A draft without "delpicidlist" makes
					// getString throw, and the method returns -1.
					JSONObject oldJsonRequest = new JSONObject(draft.content);
					String[] delPicIdList = oldJsonRequest.getString(
							"delpicidlist").split(",");
					if (delPicIdList.length > 0 && delPicIdList[0].length() > 0) {
						String newDelPicIdList = jsonRequest
								.getString("delpicidlist");
						if (newDelPicIdList.length() > 0)
							newDelPicIdList += ",";

						int index = 0;
						for (String p : delPicIdList) {
							if (p.length() > 0) {
								newDelPicIdList += p;
								if (index < delPicIdList.length - 1)
									newDelPicIdList += ",";

								index++;
							}
						}

						jsonRequest.putOpt("delpicidlist", newDelPicIdList);
					}

					draft.content = jsonRequest.toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return -1;
				}

				// The upload list is rebuilt from the whole report and replaces the old one rather
				// than adding to it.
				draft.tags = buildPicUploads(report);

				result = syncListStore.saveSyncList(syncList);
			}
		}

		return result;
	}

	/**
	 * 构建块图片列表
	 * 
	 */
	private ArrayList buildPicUploads(CheckReport report) {
		// Only pictures with id equal to 0 and a non-empty description are listed. A null pics gives an empty
		// list.
		int picKeyIndex = 0;
		String picKeyBegin = DateFormatUtils.formatDate(new Date(),
				"yyyyMMddHHmmssSSS");
		ArrayList picDraftList = new ArrayList();
		if (report.pics != null) {
			for (ReportPic pic : report.pics) {
				if (pic.id == 0 && !TextUtils.isEmpty(pic.description)) { // 仅针对新增加的图片
					if (TextUtils.isEmpty(pic.label)) {
						// Keys share one timestamp prefix plus a counter, for example prefix+"0"
						// and prefix+"1", so pictures added in one call stay distinct. The key is
						// stored on the picture so mergePics can match it later.
						pic.label = picKeyBegin + String.valueOf(picKeyIndex++);
					}

					UserInfo picDraft = new UserInfo();
					picDraft.label = pic.description;
					picDraft.sortOrder = pic.type;
					picDraft.iconUrl = pic.label;
					picDraftList.add(picDraft);
				}
			}
		}
		return picDraftList;
	}

	/**
	 * 将已保存图片的ID、URL和路径复制到目标报告中键相同的图片上
	 */
	private void mergePics(CheckReport source, CheckReport target) {
		// source.pics and target.pics must be non-null. target.extras is read only when no picture in
		// target.pics has the same key. Only source pictures with a key and id above 0 are copied.
		for (ReportPic sp : source.pics) {
			if (TextUtils.isEmpty(sp.label) || sp.id <= 0)
				continue;

			boolean found = false;
			for (ReportPic tp : target.pics) {
				if (TextUtils.isEmpty(tp.label))
					continue;

				if (sp.label.equals(tp.label)) {
					tp.id = sp.id;
					tp.picUrl = sp.picUrl;
					tp.description = sp.description;
					found = true;
					break;
				}
			}

			if (!found) {
				for (ReportPic tp : target.extras) {
					if (TextUtils.isEmpty(tp.label))
						continue;

					if (sp.label.equals(tp.label)) {
						tp.id = sp.id;
						tp.picUrl = sp.picUrl;
						tp.description = sp.description;
						break;
					}
				}
			}
		}

	}
	
	public static void clearCache() {
		File file = new File(App.getAppContext().getDir("Rmd",
				Application.MODE_PRIVATE), "usercheckreportlist.xml");

		// Removing the file makes the next loadReports return an empty list.
		if (file.exists())
			file.delete();
	}


	/**
	 * 构建提交至服务器的报告记录
	 */
	private JSONObject buildReportJson(CheckReport report)
			throws JSONException {
		JSONObject jsonRequest = new JSONObject();
		jsonRequest.putOpt("user_id", AppStatus.getUserId());
		jsonRequest.putOpt("usercheckreport_id", report.id);
		jsonRequest.putOpt("checkdate", report.checkDate);

		JSONArray detailArray = new JSONArray();
		if (report.details != null) {
			for (NormValue detail : report.details) {
				JSONObject jsonDetail = new JSONObject();
				jsonDetail.putOpt("norm_id", detail.normId);
				jsonDetail.putOpt("value", detail.value);
				jsonDetail.putOpt("maxvalue", detail.maxValue);
				jsonDetail.putOpt("minvalue", detail.minValue);
				jsonDetail.putOpt("sex", detail.sex);
				jsonDetail.putOpt("mode", detail.mode);
				jsonDetail.putOpt("category_id", detail.categoryId);
				
				detailArray.put(jsonDetail);
			}
		}
		jsonRequest.putOpt("usercheckreportdetaillist", detailArray);

		String delPicIdList = "";

		// 已被删除的图片列表
		if (report.extras != null) {
			for (ReportPic p : report.extras) {
				// Only entries with id above 0 are listed. For example, id values 3, 0, 5 give
				// "3,5". A null or empty extras gives "".
				if (p.id > 0) {
					if (delPicIdList.length() > 0)
						delPicIdList += ",";
					delPicIdList += String.valueOf(p.id);
				}
			}
		}
		jsonRequest.putOpt("delpicidlist", delPicIdList);

		return jsonRequest;
	}

	/**
	 * 添加一条新的报告
	 * 
	 */
	public int addReport(CheckReport report) {
		// The report is stored locally only after its request is queued. The result then becomes 1
		// or -1 from saveReports.
		int result = syncReport(report, 1);
		if (result >= 0) {
			ArrayList reports = loadReports();
			reports.add(0, report);
			result = saveReports(reports);
		}
		
		return result;
	}

	/**
	 * 保存报告列表
	 * 
	 */
	public synchronized int saveReports(ArrayList reports) {
		int index = 0;

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "usercheckreport_list");

			for (Iterator it = reports.iterator(); it.hasNext();) {

				CheckReport report = (CheckReport) it.next();

				serializer.startTag("", "usercheckreport");
				serializer.attribute("", "usercheckreport_id",
						String.valueOf(report.id));
				writeElement(serializer, "local_usercheckreport_id", report.reportName);
				writeElement(serializer, "checkdate", String.valueOf(report.checkDate));
				writeElement(serializer, "hasdetail", String.valueOf(report.hasDetail));
				writeElement(serializer, "piccount", String
						.valueOf(report.picCount));
				writeElement(serializer, "modify_datetime", report.modifyDateTime);
				writeElement(serializer, "has_fulldata", String
						.valueOf(report.flag));
				
				serializer.startTag("", "detail_list");
				if (report.details != null) {
					for (NormValue detail : report.details) {
						serializer.startTag("", "detail");
						writeElement(serializer, "norm_id", String
								.valueOf(detail.normId));
						writeElement(serializer, "value", detail.value);
						writeElement(serializer, "maxvalue", detail.maxValue);
						writeElement(serializer, "minvalue", detail.minValue);
						writeElement(serializer, "sex", String.valueOf(detail.sex));
						writeElement(serializer, "mode", String
								.valueOf(detail.mode));
						writeElement(serializer, "category_id", detail.categoryId);
						serializer.endTag("", "detail");
					}
				}
				serializer.endTag("", "detail_list");

				serializer.startTag("", "pic_list");
				if (report.pics != null) {
					for (ReportPic p : report.pics) {
						serializer.startTag("", "pic");
						writeElement(serializer, "pic_id", String.valueOf(p.id));
						writeElement(serializer, "pic_key", p.label);
						writeElement(serializer, "pic_url", p.picUrl);
						writeElement(serializer, "pic_path", p.description);
						writeElement(serializer, "type", String.valueOf(p.type));
						serializer.endTag("", "pic");
					}
				}
				serializer.endTag("", "pic_list");				
				
				serializer.endTag("", "usercheckreport");

				// At most 1001 reports are written. Because new reports are inserted at the front,
				// the ones dropped are those at the end of the list.
				if (++index > 1000)
					break;
			}

			serializer.endTag("", "usercheckreport_list");
			serializer.endDocument();

			// The XML is built fully in memory before the old file is replaced. Returns 1 on
			// success and -1 on failure.
			String xml = writer.toString();

			File file = new File(App.getAppContext().getDir("Rmd",
					Application.MODE_PRIVATE), "usercheckreportlist.xml");
			if (file.exists())
				file.delete();

			writeFile(file, xml);

			return 1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * 加载报告列表
	 */
	public ArrayList loadReports() {

		ArrayList reports = new ArrayList();

		File file = new File(App.getAppContext().getDir("Rmd",
				Application.MODE_PRIVATE), "usercheckreportlist.xml");
		// Returns an empty list when the file does not exist. One that cannot be parsed to its end
		// gives the reports read before the error, so the next save keeps them.
		if (file.exists()) {
			CheckReportXmlHandler handler = new CheckReportXmlHandler(this);
			parseFile(file, handler);
			if (handler.getReports() != null) {
				reports = handler.getReports();
			}
		}

		return reports;
	}

	/**
	 * Replaces the stored report with the same id, or adds it at the front, without queuing a
	 * request. Returns the result of saveReports.
	 */
	public int saveReport(CheckReport report) {
		ArrayList reports = loadReports();
		int index = 0;
		for (Iterator it = reports.iterator(); it.hasNext(); index++) {
			if (((CheckReport) it.next()).id == report.id) {
				reports.set(index, report);
				return saveReports(reports);
			}
		}
		reports.add(0, report);
		return saveReports(reports);
	}

	/**
	 * 更新报告记录
	 */
	public int updateReport(CheckReport report) {
		ArrayList reports = loadReports();

		int result = -1;
		int index = 0;
		for (Iterator it = reports.iterator(); it.hasNext(); index++) {
			CheckReport tempReport = (CheckReport) it.next();

			// A report with id above 0 is matched on id, otherwise on reportName. When matched on reportName, the
			// stored id is copied in so the queued request carries it.
			if (report.id > 0) {
				if (tempReport.id == report.id) {
					// mergePics runs before syncing so the ids, URLs and paths of pictures already
					// saved are kept on the incoming report.
					mergePics(tempReport, report);
					result = index;
					break;
				}
			} else {
				if (tempReport.reportName.equals(report.reportName)) {
					report.id = tempReport.id;
					mergePics(tempReport, report);
					result = index;
					break;
				}
			}
		}

		int syncResult = syncReport(report, 1);
		if (syncResult >= 0) {
			// Once queued, the deletions travel in the request, so extras is cleared before the report
			// is saved.
			if (report.extras != null)
				report.extras.clear();

			if (result < 0) {
				reports.add(0, report);
			} else {
				reports.set(result, report);
			}
			
			syncResult = saveReports(reports);
		}

		return syncResult;
	}

	/**
	 * 删除报告记录
	 */
	public int deleteReport(CheckReport report) {
		ArrayList reports = loadReports();

		CheckReport existReport = null;
		for (Iterator it = reports.iterator(); it.hasNext();) {
			CheckReport tempReport = (CheckReport) it.next();

			if (report.id > 0) {
				if (tempReport.id == report.id) {
					existReport = tempReport;
					break;
				}
			} else {
				if (tempReport.reportName.equals(report.reportName)) {
					report.id = tempReport.id;
					existReport = tempReport;
					break;
				}
			}
		}
		
		int result = -1;
		// Nothing is queued for a report that is not in the local list. The local copy is removed
		// only after the delete request is queued.
		if (existReport == null)
			result = -1;
		else {
			result = syncReport(report, 0);
			if (result >= 0) {
				reports.remove(existReport);
				result = saveReports(reports);
			}
		}		

		return result;
	}
}
