/*
 * Converts objects to and from byte arrays with standard Java object serialization; bytes from
 * serialize are the input deserialize expects, and the object graph written must be Serializable.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {

	public static Object deserialize(byte[] in) throws IOException,
			ClassNotFoundException {
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		Object o = new Object();
		try {
			bis = new ByteArrayInputStream(in);
			ois = new ObjectInputStream(bis);
			o = ois.readObject();
			bis.close();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are printed and then rethrown unchanged, so callers still receive the
			// IOException or ClassNotFoundException.
			throw e;
		}
		return o;
	}

	public static byte[] serialize(Object o) throws IOException {
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		byte[] bo = null;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(o);
			bo = baos.toByteArray();
			baos.close();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return bo;

	}
}
