package tracking.data;

import java.util.List;
import java.util.Map;

/**
 * Tracked states keyed by key, and change records, as loaded from a remote copy.
 */
public class SyncResponse {
	private Map states;
	private List records;

	public SyncResponse(Map states, List records) {
		this.states = states;
		this.records = records;
	}

	public Map getStates() {
		return states;
	}

	public List getRecords() {
		return records;
	}
}
