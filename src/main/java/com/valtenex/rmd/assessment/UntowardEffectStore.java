/*
 * Keeps the user's adverse-effect entries in a private XML file and, for every change, queues a
 * matching request in the sync list kept by SyncListStore. add, update and delete first call
 * saveEntry to queue or rewrite the request. Only when that returns zero or more do they load the
 * whole list with loadList, change it in memory and write it back with saveList. Pending requests
 * are matched to entries by the entry's label, which saveEntry sets to a timestamp for new
 * entries. Negative results pass straight back to callers: -1 for serialization or JSON errors, -2
 * when the queue already holds over 1000 records, -3 when the matching request has version 1.
 */
package com.valtenex.rmd.assessment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.core.App;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.EffectPicture;
import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class UntowardEffectStore extends BaseXmlWriter{
	public UntowardEffectStore() {
	}

	// Queues a sync request for the entry: action 0 deletes, any other value saves.
	private int saveEntry(AdverseEffect entry, int action) {
		// The do/while(false) lets each failure break out to the single return with res already
		// set.
		int res = 0;

		do {
			SyncListStore ls = new SyncListStore();
			ArrayList list = ls.loadSyncList();
			DraftRecord record = null;

			if (action == 0) {
				if (!TextUtils.isEmpty(entry.label)) {
					for (DraftRecord r : (ArrayList<DraftRecord>) list) {
						if (r.title.equals(entry.label)) {
							// A matching record with version 1 makes the call fail with -3 before
							// anything is saved; a record with any other version is reused or
							// dropped.
							if (r.version == 1) {
								return -3;
							} else {
								record = r;
							}
							break;
						}
					}
					
					// Removing the pending record cancels an unsent save for this entry.
					if (record != null) {
						list.remove(record);
					}
				}

				// An effectId of 0 means the entry has no server id, so dropping the pending
				// record is enough and no delete request is queued.
				if (entry.effectId == 0) {
					res = ls.saveSyncList(list);
					break;
				}
				
				// The cap is checked before adding: with 1001 records already queued, the call
				// returns -2 and nothing is written.
				if (list.size() > 1000) {
					res = -2;
					break;
				}
				
				record = new DraftRecord();
				// The millisecond timestamp serves as the title of the new queue record.
				record.title = DateFormatUtils.formatDate(new Date(),
						"yyyyMMddHHmmssSSS");
				record.summary = "deluseruntowardeffect?";
				try {
					JSONObject obj = new JSONObject();
					obj.putOpt("user_id", AppStatus.getUserId());
					obj.putOpt("useruntowardeffect_id", entry.effectId);

					record.content = SyncListStore.addCommonParams(obj).toString();
				} catch (JSONException e) {
					e.printStackTrace();
					res = -1;
					break;
				}
				record.tags = new ArrayList();
				record.priority = 0;
				record.author = DateFormatUtils.formatDate(new Date(),
						"yyyy-MM-dd HH:mm:ss");
				record.version = 0;

				list.add(record);
			} else {
				if (!TextUtils.isEmpty(entry.label)) {
					for (DraftRecord r : (ArrayList<DraftRecord>) list) {
						if (r.title.equals(entry.label)) {
							if (r.version == 1) {
								return -3;
							} else {
								record = r;
							}

							break;
						}
					}

					// An unsent save for this entry exists, so its content is rebuilt from the
					// entry instead of queuing a second request, keeping the picture ids the old
					// request already asked to delete.
					if (record != null) {
						try {
							JSONObject obj = SyncListStore.addCommonParams(this.toJsonObject(entry));

							JSONObject oldObj = new JSONObject(record.content);
							// getString throws when the old content lacks delpicidlist, which
							// lands in the catch and returns -1.
							String oldPicList = oldObj.getString("delpicidlist");
							String[] strOldPicList = oldPicList.split(",");

							if (strOldPicList.length > 0) {
								String picList = obj.getString("delpicidlist");
								if (picList.length() > 0) {
									picList += ",";
								}

								// Old ids are appended after the new ones and empty pieces are
								// skipped; for new "5" and old "3,4" the result is "5,3,4".
								for (int i = 0, count = 0; i < strOldPicList.length; i++) {
									if (strOldPicList[i].length() > 0) {
										picList += strOldPicList[i];
										if (count < strOldPicList.length - 1) {
											picList += ",";
										}
										count++;
									}
								}
								obj.putOpt("delpicidlist", picList);
							}

							record.content = obj.toString();
							record.tags = buildPicList(entry);

							res = ls.saveSyncList(list);
							break;
						} catch (JSONException e) {
							e.printStackTrace();
							res = -1;
							break;
						}
					}
				}

				if (list.size() > 1000) {
					res = -2;
					break;
				}

				record = new DraftRecord();
				if(TextUtils.isEmpty(entry.label)){
					record.title = DateFormatUtils.formatDate(new Date(),
							"yyyyMMddHHmmssSSS");
					// Writing the title back to the entry lets later update and delete calls find
					// this queue record by label.
					entry.label = record.title;
				} else {
					record.title=entry.label;
				}
				record.summary = "setuseruntowardeffect?";
				try {
					record.content = SyncListStore.addCommonParams(
							this.toJsonObject(entry)).toString();
				} catch (JSONException e) {
					e.printStackTrace();
					res = -1;
					break;
				}
				record.tags = buildPicList(entry);
				record.priority = 0;
				record.author = DateFormatUtils.formatDate(new Date(),
						"yyyy-MM-dd HH:mm:ss");
				record.version = 0;

				list.add(record);
			}

			res = ls.saveSyncList(list);
		} while (false);

		return res;
	}

	/**
	 * For each picture of oldEntry that has a label and a positive pictureId, copies its id, path
	 * and note onto the first picture of newEntry with the same label. It searches
	 * newEntry.pictures first and then newEntry.medicines, so the entry written back carries the
	 * values of the stored copy.
	 */
	private void mergePics(AdverseEffect oldEntry, AdverseEffect newEntry) {
		for (EffectPicture newPic : (ArrayList<EffectPicture>) oldEntry.pictures) {
			if (TextUtils.isEmpty(newPic.label)) {
				continue;
			}

			if (newPic.pictureId <= 0) {
				continue;
			}

			boolean found = false;
			for (EffectPicture oldPic : (ArrayList<EffectPicture>) newEntry.pictures) {
				if (TextUtils.isEmpty(oldPic.label)) {
					continue;
				}

				if (newPic.label.equals(oldPic.label)) {
					oldPic.pictureId = newPic.pictureId;
					oldPic.path = newPic.path;
					oldPic.note = newPic.note;

					found = true;
					break;
				}
			}

			if (!found) {
				for (EffectPicture oldPic : (ArrayList<EffectPicture>) newEntry.medicines) {
					if (TextUtils.isEmpty(oldPic.label)) {
						continue;
					}

					if (newPic.label.equals(oldPic.label)) {
						oldPic.pictureId = newPic.pictureId;
						oldPic.path = newPic.path;
						oldPic.note = newPic.note;

						break;
					}
				}
			}
		}
	}

	/**
	 * Removes the stored list file, so the next loadList returns an empty list.
	 */
	public static void clearFile() {
		Context context = App.getAppContext();
		File dir = context.getDir("Rmd", Context.MODE_PRIVATE);

		File file = new File(dir, "useruntowardeffectlist.xml");

		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Builds the request body for a save; a null effectContent is replaced by "" on the entry
	 * itself as well.
	 */
	private JSONObject toJsonObject(AdverseEffect entry) throws JSONException {
		JSONObject obj = new JSONObject();

		obj.putOpt("user_id", AppStatus.getUserId());
		obj.putOpt("useruntowardeffect_id", entry.effectId);
		obj.putOpt("untowardeffect_id", entry.effectTypeId);

		if (entry.effectContent == null) {
			entry.effectContent = "";
		}
		obj.putOpt("effect_content", entry.effectContent);

		obj.putOpt("begindate", entry.beginDate);
		obj.putOpt("durationtype", entry.durationType);
		String picClearIdList = "";
		// The medicines list is read here as pictures, and each one with a positive pictureId goes
		// into delpicidlist, so ids 7 and 9 give "7,9".
		if (entry.medicines != null) {
			for (int i = 0; i < entry.medicines.size(); i++) {
				EffectPicture obm = (EffectPicture) entry.medicines.get(i);
				if (obm.pictureId > 0) {
					picClearIdList += String.valueOf(obm.pictureId);
					if (i < entry.medicines.size() - 1) {
						picClearIdList += ",";
					}
				}
			}
		}
		obj.putOpt("delpicidlist", picClearIdList);

		obj.putOpt("usermedicine_id_list", entry.medicineIds == null ? "" : entry.medicineIds);
		return obj;
	}

	/**
	 * Lists the pictures not yet uploaded (pictureId 0 with a non-empty note) as UserInfo tags,
	 * with label set to the note and iconUrl set to the picture label. A picture without a label
	 * gets the current timestamp followed by a counter (0, then 1, and so on), written onto the
	 * picture so the tag and the stored picture share it.
	 */
	private ArrayList buildPicList(AdverseEffect entry) {
		String tag = DateFormatUtils.formatDate(new Date(),
				"yyyyMMddHHmmssSSS");
		ArrayList tagList = new ArrayList();

		if (entry.pictures != null) {
			int count = 0;
			for (EffectPicture pic : (ArrayList<EffectPicture>) entry.pictures) {
				if (pic.pictureId == 0 && !TextUtils.isEmpty(pic.note)) {
					UserInfo info = new UserInfo();

					if (TextUtils.isEmpty(pic.label)) {
						pic.label = tag + String.valueOf(count);
						count++;
					}

					info.label = pic.note;
					info.iconUrl = pic.label;

					tagList.add(info);
				}
			}
		}

		return tagList;
	}

	/**
	 * The new entry goes to the front of the local list only after its sync request is queued.
	 */
	public int add(AdverseEffect entry) {
		int res = saveEntry(entry, 1);
		if (res >= 0) {
			ArrayList list = this.loadList();

			list.add(0, entry);

			res = this.saveList(list);
		}

		return res;
	}

	/**
	 * Rebuilds the whole file from list and returns 1, or -1 when serializing or writing fails;
	 * synchronized so that two calls on the same instance do not interleave their delete and write
	 * of the file.
	 */
	public synchronized int saveList(ArrayList list) {
		int res = 1;

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new java.io.StringWriter();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);

			serializer.startTag("", "useruntowardeffect_list");

			int count = 0;
			for (Object o : list) {
				AdverseEffect entry = (AdverseEffect) o;

				serializer.startTag("", "useruntowardeffect");
				// The id goes in an attribute, which UntowardEffectParser reads when the element
				// opens.
				serializer.attribute("", "useruntowardeffect_id", ""
						+ entry.effectId);

				this.writeElement(serializer, "local_useruntowardeffect_id",
						entry.label);
				this.writeElement(serializer, "untowardeffect_id",
						String.valueOf(entry.effectTypeId));
				this.writeElement(serializer, "untowardeffect_name",
						entry.effectName);
				this.writeElement(serializer, "effect_content",
						entry.effectContent);
				this.writeElement(serializer, "begindate", entry.beginDate);
				this.writeElement(serializer, "duration_type",
						String.valueOf(entry.durationType));
				this.writeElement(serializer, "usermedicine_id_list",
						entry.medicineIds);

				serializer.startTag("", "pic_list");
				if (entry.pictures != null) {
					for (EffectPicture obm : (ArrayList<EffectPicture>) entry.pictures) {
						serializer.startTag("", "pic");
						this.writeElement(serializer, "pic_id",
								String.valueOf(obm.pictureId));
						this.writeElement(serializer, "pic_key", obm.label);
						this.writeElement(serializer, "pic_url", obm.path);
						this.writeElement(serializer, "pic_path", obm.note);
						serializer.endTag("", "pic");
					}
				}
				serializer.endTag("", "pic_list");

				serializer.endTag("", "useruntowardeffect");

				count++;
				// count is checked after an entry is written, so at most 1001 entries reach the
				// file and any later ones are dropped.
				if (count > 1000) {
					break;
				}
			}

			serializer.endTag("", "useruntowardeffect_list");
			serializer.endDocument();

			String content = writer.toString();

			Context context = App.getAppContext();
			File dir = context.getDir("Rmd", Context.MODE_PRIVATE);

			File file = new File(dir, "useruntowardeffectlist.xml");
			// The old file is deleted before writing; if writeFile then fails, the method returns
			// -1 and the previous contents are gone.
			if (file.exists()) {
				file.delete();
			}

			writeFile(file, content);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			res = -1;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			res = -1;
		} catch (IOException e) {
			e.printStackTrace();
			res = -1;
		}

		return res;
	}

	/**
	 * Returns an empty list when the file is missing. A file that cannot be parsed to its end gives
	 * the entries read before the error, so the next save keeps them; errors are only printed.
	 */
	public ArrayList loadList() {
		ArrayList list = new ArrayList();

		Context context = App.getAppContext();
		File dir = context.getDir("Rmd", Context.MODE_PRIVATE);

		File file = new File(dir, "useruntowardeffectlist.xml");
		if (file.exists()) {
			UntowardEffectParser handler = new UntowardEffectParser(this);
			parseFile(file, handler);
			if (handler.getItems() != null) {
				list = handler.getItems();
			}
		}

		return list;
	}

	/**
	 * Finds the stored entry by effectId when that is positive, otherwise by label, then queues
	 * the save and either replaces that entry in place or puts the new one at the front when none
	 * matched.
	 */
	public int update(AdverseEffect newEntry) {
		ArrayList list = this.loadList();

		AdverseEffect oldEntry = null;
		int index = 0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			AdverseEffect e = (AdverseEffect) iter.next();

			if (newEntry.effectId > 0) {
				if (e.effectId == newEntry.effectId) {
					oldEntry = e;

					this.mergePics(oldEntry, newEntry);
					break;
				}
			} else {
				if (e.label.equals(newEntry.label)) {
					oldEntry = e;
					// A label match copies the stored id onto newEntry, so the queued request
					// carries that id.
					newEntry.effectId = oldEntry.effectId;

					this.mergePics(oldEntry, newEntry);

					break;
				}
			}
			index++;
		}
		if (oldEntry == null) {
			index = -1;
		}

		int res = saveEntry(newEntry, 1);
		if (res >= 0) {
			// saveEntry has already put the pictures in medicines into the request's delpicidlist,
			// so they are cleared before the entry is stored locally.
			if (newEntry.medicines != null) {
				newEntry.medicines.clear();
			}

			if (index < 0) {
				list.add(0, newEntry);
			} else {
				list.set(index, newEntry);
			}

			res = this.saveList(list);
		}

		return res;
	}

	/**
	 * Returns -1 when no stored entry matches by effectId (if positive) or by label; otherwise it
	 * queues the delete and then drops the entry from the file.
	 */
	public int delete(AdverseEffect obj) {
		ArrayList list = this.loadList();

		AdverseEffect entry = null;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			AdverseEffect e = (AdverseEffect) iter.next();

			if (obj.effectId > 0) {
				if (e.effectId == obj.effectId) {
					entry = e;
					break;
				}
			} else {
				if (e.label.equals(obj.label)) {
					// The stored id is copied so that saveEntry can tell an entry with a server id
					// from one that only needs its pending save dropped.
					obj.effectId = e.effectId;
					entry = e;
					break;
				}
			}
		}

		int res = 0;
		if (entry == null) {
			res = -1;
		} else {
			res = this.saveEntry(obj, 0);

			if (res >= 0) {
				list.remove(entry);

				res = this.saveList(list);
			}
		}

		return res;
	}
}
