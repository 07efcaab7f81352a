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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class CheckReportStore extends BaseXmlWriter {	

	/**
	 * Queues a server request for the report in the sync list. Action 0 deletes; any other value
	 * adds or updates. Returns -3 when the matching draft has g equal to 1, -2 when the list holds
	 * more than 1000 entries, -1 on a JSON error, and otherwise the result of saveSyncList.
	 */
	private int syncReport(CheckReport report, int action) {

		int result = -1;

		SyncListStore syncListStore = new SyncListStore();
		ArrayList syncList = syncListStore.loadSyncList();

		if (action == 0) // Delete
		{
			if (!TextUtils.isEmpty(report.b)) { // 先从同步列表中删除该报告未同步的记录
				DraftRecord syncDraft = null;
				for (Iterator it = syncList.iterator(); it.hasNext();) {
					DraftRecord tempDraft = (DraftRecord) it.next();
					if (tempDraft.a.equals(report.b)) {
						// A draft with g equal to 1 is left untouched and -3 is returned, so a
						// request that may already be in flight is neither edited nor dropped.
						if (tempDraft.g == 1) // 可能在此时已经发送至服务器
												// 并正在同步中
							return -3;

						syncDraft = tempDraft;
						break;
					}
				}
				if (syncDraft != null)
					syncList.remove(syncDraft);
			}

			// When report.a is 0, no delete request is queued; only the removal of its pending
			// draft is saved.
			if (report.a == 0) // 此报告从未被同步过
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
					newDraft.a = DateFormatUtils.formatDate(new Date(),
							"yyyyMMddHHmmssSSS");
					newDraft.b = "delusercheckreport?";

					try {
						JSONObject jsonRequest = new JSONObject();
						jsonRequest.putOpt("user_id", AppStatus.getUserId());
						jsonRequest.putOpt("usercheckreport_id", report.a);
						jsonRequest = SyncListStore.addCommonParams(jsonRequest);

						newDraft.c = jsonRequest.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						return -1;
					}

					newDraft.e = new ArrayList();
					newDraft.f = 0;
					newDraft.d = DateFormatUtils.formatDate(new Date(),
							"yyyy-MM-dd HH:mm:ss");
					newDraft.g = 0;

					syncList.add(newDraft);
					result = syncListStore.saveSyncList(syncList);
				}
			}
		} else // Add Update
		{
			DraftRecord draft = null;
			if (!TextUtils.isEmpty(report.b)) {
				for (Iterator it = syncList.iterator(); it.hasNext();) {
					DraftRecord tempDraft = (DraftRecord) it.next();
					if (tempDraft.a.equals(report.b)) {
						if (tempDraft.g == 1) // 可能在此时已经发送至服务器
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
					if (TextUtils.isEmpty(report.b)) {
						newDraft.a = DateFormatUtils.formatDate(new Date(),
								"yyyyMMddHHmmssSSS");
						// The generated key is written back into report.b. The saved report keeps
						// it, so a later update finds this draft instead of queuing a second one.
						report.b = newDraft.a;
					} else {
						newDraft.a = report.b;
					}

					newDraft.b = "setusercheckreport?";

					try {
						JSONObject jsonRequest = buildReportJson(report);
						jsonRequest = SyncListStore
								.addCommonParams(jsonRequest);

						newDraft.c = jsonRequest.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						return -1;
					}

					newDraft.e = buildPicUploads(report);
					newDraft.f = 0;
					newDraft.d = DateFormatUtils.formatDate(new Date(),
							"yyyy-MM-dd HH:mm:ss");
					newDraft.g = 0;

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
					JSONObject oldJsonRequest = new JSONObject(draft.c);
					String[] delPicIdList = oldJsonRequest.getString(
							"delpicidlist").split(",");
					if (delPicIdList.length > 0) {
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

					draft.c = jsonRequest.toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return -1;
				}

				// The upload list is rebuilt from the whole report and replaces the old one rather
				// than adding to it.
				draft.e = buildPicUploads(report);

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
		// Only pictures with a equal to 0 and a non-empty d are listed. A null h gives an empty
		// list.
		int picKeyIndex = 0;
		String picKeyBegin = DateFormatUtils.formatDate(new Date(),
				"yyyyMMddHHmmssSSS");
		ArrayList picDraftList = new ArrayList();
		if (report.h != null) {
			for (ReportPic pic : report.h) {
				if (pic.a == 0 && !TextUtils.isEmpty(pic.d)) { // 仅针对新增加的图片
					if (TextUtils.isEmpty(pic.b)) {
						// Keys share one timestamp prefix plus a counter, for example prefix+"0"
						// and prefix+"1", so pictures added in one call stay distinct. The key is
						// stored on the picture so mergePics can match it later.
						pic.b = picKeyBegin + String.valueOf(picKeyIndex++);
					}

					UserInfo picDraft = new UserInfo();
					picDraft.a = pic.d;
					picDraft.b = pic.e;
					picDraft.c = pic.b;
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
		// source.h and target.h must be non-null. target.i is read only when no picture in
		// target.h has the same key. Only source pictures with a key and a above 0 are copied.
		for (ReportPic sp : source.h) {
			if (TextUtils.isEmpty(sp.b) || sp.a <= 0)
				continue;

			boolean found = false;
			for (ReportPic tp : target.h) {
				if (TextUtils.isEmpty(tp.b))
					continue;

				if (sp.b.equals(tp.b)) {
					tp.a = sp.a;
					tp.c = sp.c;
					tp.d = sp.d;
					found = true;
					break;
				}
			}

			if (!found) {
				for (ReportPic tp : target.i) {
					if (TextUtils.isEmpty(tp.b))
						continue;

					if (sp.b.equals(tp.b)) {
						tp.a = sp.a;
						tp.c = sp.c;
						tp.d = sp.d;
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
		jsonRequest.putOpt("usercheckreport_id", report.a);
		jsonRequest.putOpt("checkdate", report.c);

		JSONArray detailArray = new JSONArray();
		if (report.g != null) {
			for (NormValue detail : report.g) {
				JSONObject jsonDetail = new JSONObject();
				jsonDetail.putOpt("norm_id", detail.a);
				jsonDetail.putOpt("value", detail.b);
				jsonDetail.putOpt("maxvalue", detail.c);
				jsonDetail.putOpt("minvalue", detail.d);
				jsonDetail.putOpt("sex", detail.e);
				jsonDetail.putOpt("mode", detail.f);
				jsonDetail.putOpt("category_id", detail.g);
				
				detailArray.put(jsonDetail);
			}
		}
		jsonRequest.putOpt("usercheckreportdetaillist", detailArray);

		String delPicIdList = "";

		// 已被删除的图片列表
		if (report.i != null) {
			int index = 0;
			for (ReportPic p : report.i) {
				// Only entries with a above 0 are listed. For example, a values 3, 0, 5 give
				// "3,5". A null or empty i gives "".
				if (p.a > 0) {
					delPicIdList += String.valueOf(p.a);
					if (index < report.i.size() - 1)
						delPicIdList += ",";
				}
				index++;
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
						String.valueOf(report.a));
				writeElement(serializer, "local_usercheckreport_id", report.b);
				writeElement(serializer, "checkdate", String.valueOf(report.c));
				writeElement(serializer, "hasdetail", String.valueOf(report.d));
				writeElement(serializer, "piccount", String
						.valueOf(report.e));
				writeElement(serializer, "modify_datetime", report.f);
				writeElement(serializer, "has_fulldata", String
						.valueOf(report.j));
				
				serializer.startTag("", "detail_list");
				if (report.g != null) {
					for (NormValue detail : report.g) {
						serializer.startTag("", "detail");
						writeElement(serializer, "norm_id", String
								.valueOf(detail.a));
						writeElement(serializer, "value", detail.b);
						writeElement(serializer, "maxvalue", detail.c);
						writeElement(serializer, "minvalue", detail.d);
						writeElement(serializer, "sex", String.valueOf(detail.e));
						writeElement(serializer, "mode", String
								.valueOf(detail.f));
						writeElement(serializer, "category_id", detail.g);
						serializer.endTag("", "detail");
					}
				}
				serializer.endTag("", "detail_list");

				serializer.startTag("", "pic_list");
				if (report.h != null) {
					for (ReportPic p : report.h) {
						serializer.startTag("", "pic");
						writeElement(serializer, "pic_id", String.valueOf(p.a));
						writeElement(serializer, "pic_key", p.b);
						writeElement(serializer, "pic_url", p.c);
						writeElement(serializer, "pic_path", p.d);
						writeElement(serializer, "type", String.valueOf(p.e));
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

			FileOutputStream outStream = new FileOutputStream(file);
			outStream.write(xml.getBytes("UTF-8"));
			outStream.close();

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
		// Returns an empty list when the file does not exist or cannot be parsed.
		if (file.exists()) {
			try {
				FileInputStream inStream = new FileInputStream(file);

				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				CheckReportXmlHandler handler = new CheckReportXmlHandler(this);

				parser.parse(inStream, handler);
				reports = handler.getReports();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return reports;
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

			// A report with a above 0 is matched on a, otherwise on b. When matched on b, the
			// stored a is copied in so the queued request carries it.
			if (report.a > 0) {
				if (tempReport.a == report.a) {
					// mergePics runs before syncing so the ids, URLs and paths of pictures already
					// saved are kept on the incoming report.
					mergePics(tempReport, report);
					result = index;
					break;
				}
			} else {
				if (tempReport.b.equals(report.b)) {
					report.a = tempReport.a;
					mergePics(tempReport, report);
					result = index;
					break;
				}
			}
		}

		int syncResult = syncReport(report, 1);
		if (syncResult >= 0) {
			// Once queued, the deletions travel in the request, so i is cleared before the report
			// is saved.
			if (report.i != null)
				report.i.clear();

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

			if (report.a > 0) {
				if (tempReport.a == report.a) {
					existReport = tempReport;
					break;
				}
			} else {
				if (tempReport.b.equals(report.b)) {
					report.a = tempReport.a;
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
