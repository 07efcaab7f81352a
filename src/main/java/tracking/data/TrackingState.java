package tracking.data;

/**
 * The latest value of one tracked key, when it was set and how often it changed.
 */
public class TrackingState {
	private String value;
	private long timestamp;
	private int changeCount;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getChangeCount() {
		return changeCount;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}
}
