package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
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

	/**
	 * Writes text to file as UTF-8, replacing what it held. The file is closed also when the write
	 * fails.
	 */
	protected void writeFile(File file, String text) throws IOException {
		OutputStream os = new FileOutputStream(file);
		try {
			os.write(text.getBytes("UTF-8"));
		} finally {
			os.close();
		}
	}

	/**
	 * Parses file with handler. The file is closed also when parsing fails. A failure is only
	 * printed, so the handler keeps what it read before it.
	 */
	protected void parseFile(File file, DefaultHandler handler) {
		try {
			InputStream is = new FileInputStream(file);
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
			} finally {
				is.close();
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
			e.printStackTrace();
		}
	}
}
