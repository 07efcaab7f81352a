package tracking.data;

/**
 * One change of a tracked key: its old and new value and when it happened.
 */
public class TrackingRecord {
	String key;
	private String oldValue;
	private String newValue;
	private long timestamp;

	public void setKey(String key) {
		this.key = key;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
