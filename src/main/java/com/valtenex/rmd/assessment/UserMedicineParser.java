/*
 * Turns an XML list of usermedicine elements into MedicineUsage objects, working as a SAX handler.
 * startDocument resets the result list and buffer, and startElement opens a new object for each
 * usermedicine tag and clears the buffer. characters gathers text, and endElement copies the
 * gathered text into the matching field of the open object. An object joins the list only when its
 * usermedicine tag closes; the fields ending in id, plus takeway, are parsed with Integer.valueOf,
 * and the rest are kept as strings.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.MedicineUsage;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class UserMedicineParser extends DefaultHandler {
	final UserMedicineStore owner;

	UserMedicineParser(UserMedicineStore st) {
		this.owner = st;
	}

	/**
	 * Stays null until startDocument, so getItems returns null for a handler that has not parsed
	 * anything.
	 */
	private ArrayList items;

	public ArrayList getItems() {
		return items;
	}

	private MedicineUsage current;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

		// The text of one element can arrive in several calls, so it is appended rather than
		// replaced.
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equals("usermedicine_id")) {
			current.usageId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("local_usermedicine_id")) {
			// The local_usermedicine_id value is stored in remark.
			current.remark = buffer.toString();
		} else if (localName.equals("medicine_id")) {
			current.medicineId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("commonname")) {
			current.commonName = buffer.toString();
		} else if (localName.equals("name")) {
			current.name = buffer.toString();
		} else if (localName.equals("begindate")) {
			current.beginDate = buffer.toString();
		} else if (localName.equals("enddate")) {
			current.endDate = buffer.toString();
		} else if (localName.equals("specifications_id")) {
			current.specificationsId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("specifications_name")) {
			current.specificationsName = buffer.toString();
		} else if (localName.equals("drug_batches")) {
			current.drugBatches = buffer.toString();
		} else if (localName.equals("rate_id")) {
			current.usageRateId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("rate_name")) {
			current.usageRateName = buffer.toString();
		} else if (localName.equals("rate_others")) {
			current.usageRateOther = buffer.toString();
		} else if (localName.equals("rateonce_id")) {
			current.usageOnceId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("rateonce_name")) {
			current.usageOnceName = buffer.toString();
		} else if (localName.equals("rateonce_others")) {
			current.usageOnceOther = buffer.toString();
		} else if (localName.equals("takeway")) {
			current.takeWay = Integer.valueOf(buffer.toString());
		} else if (localName.equals("takewayname")) {
			current.takeWayName = buffer.toString();
		} else if (localName.equals("usermedicine")) {
			this.items.add(current);
		}

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		this.items = new ArrayList();
		this.buffer = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (localName.equals("usermedicine")) {
			this.current = new MedicineUsage();
			// The id comes from the usermedicine attribute; a later usermedicine_id child element,
			// if present, overwrites it.
			this.current.setUsageId(Integer.valueOf(attributes
					.getValue("usermedicine_id")));
		}

		// The buffer is reset at every start tag, so at an end tag it holds just that leaf
		// element's text.
		this.buffer.setLength(0);
	}

	private StringBuilder buffer;
}
