/*
 * Two identifier kinds, each with a short numeric code (1 and 2) and a lowercase name; a static
 * map is filled with every constant when the enum class is initialised.
 */
package tracking.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IdentifierType implements Coded {
	PROVIDER((short) 1, "provider"),
	PUID((short) 2, "puid");
	private final short code;
	private final String name;
	private static final Map byCode = new HashMap();

	static {
		for (IdentifierType objectType : EnumSet.allOf(IdentifierType.class)) {
			byCode.put(objectType.getName(), objectType);
		}
	}

	IdentifierType(short code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public short getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
