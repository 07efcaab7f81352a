package tracking.data;

/**
 * A constant that has a short code.
 */
public interface Coded {
	short getCode();
}
