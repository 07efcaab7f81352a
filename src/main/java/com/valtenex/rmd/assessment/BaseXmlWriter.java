package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class BaseXmlWriter {

	/**
	 * Writes one child element with no namespace; a null or empty value gives an empty element.
	 */
	protected void writeElement(XmlSerializer serializer, String elementName,
			String value) throws IOException {
		serializer.startTag("", elementName);
		serializer.text(TextUtils.isEmpty(value) ? "" : value);
		serializer.endTag("", elementName);
	}
}
