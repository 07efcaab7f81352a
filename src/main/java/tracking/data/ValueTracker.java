/*
 * Tracks one keyed value that a subclass reads. Each update calls readValue and normalises the
 * result; when it differs from the stored state, the change count goes up and an old/new record is
 * appended. loadFrom replaces the state and adds this key's records from a SyncResponse.
 */
package tracking.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ValueTracker {
	private final String key;
	private final int maxRecords = 10;
	private final int threshold = 20;
	private List records;
	private TrackingState state;

	public abstract String readValue();

	public ValueTracker(String key) {
		this.key = key;
	}

	private boolean recordIfChanged() {
		boolean stateChanged = false;

		String oldValue = (null == state) ? null : state.getValue();
		TrackingRecord record = null;
		TrackingState newState = null;
		int changeCount = (null == state) ? 0 : state.getChangeCount();
		String newValue = readValue();
		newValue = normalizeValue(newValue);
		// A null normalised value never counts as a change, so a reading that goes blank keeps the
		// last real value and adds no record.
		if (null != newValue && !newValue.equals(oldValue)) {
			// The existing state object is changed in place, so a reference obtained earlier from
			// getState sees the new value and count.
			newState = (null != state) ? state : new TrackingState();
			newState.setValue(newValue);
			newState.setTimestamp(System.currentTimeMillis());
			newState.setChangeCount(++changeCount);
			record = new TrackingRecord();
			record.setKey(key);
			record.setNewValue(newValue);
			record.setOldValue(oldValue);
			record.setTimestamp(newState.getTimestamp());

			if (null == records) {
				records = new ArrayList(2);
			}

			records.add(record);
			// Only the ten newest records are kept here: the eleventh add drops the oldest.
			if (records.size() > maxRecords) {
				records.remove(0);
			}

			state = newState;
			stateChanged = true;
		}

		return stateChanged;
	}

	/**
	 * Trims the value and maps empty, "0" and "unknown" in any case to null: "  Unknown " gives
	 * null, and " abc " gives "abc".
	 */
	public String normalizeValue(String value) {
		String newValue = null;
		if (null != value) {
			String candidate = value.trim();
			if (candidate.length() == 0 || "0".equals(candidate)
					|| "unknown".equals(candidate.toLowerCase(Locale.US))) {
				newValue = null;
			} else {
				newValue = candidate;
			}
		}
		return newValue;
	}

	public void loadFrom(SyncResponse resp) {
		Map stateMap = resp.getStates();
		// The state becomes null when the response has none for this key; fetched records are
		// appended without the ten-record limit.
		state = (TrackingState) stateMap.get(key);
		List remoteArchives = resp.getRecords();

		if (null != remoteArchives && remoteArchives.size() > 0) {
			if (null == records) {
				records = new ArrayList();
			}

			for (Iterator iterator = remoteArchives.iterator(); iterator.hasNext();) {
				TrackingRecord record = (TrackingRecord) iterator.next();
				if (key.equals(record.key))
					records.add(record);
			}

		}
	}

	public void setRecords(List records) {
		this.records = records;
	}

	public boolean update() {
		return recordIfChanged();
	}

	public String getKey() {
		return key;
	}

	public boolean needsRefresh() {
		return state == null || state.getChangeCount() <= 20;
	}

	public TrackingState getState() {
		return state;
	}

	public List getRecords() {
		return records;
	}
}
