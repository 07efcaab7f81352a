package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.NormValue;
import com.valtenex.rmd.model.ReportPic;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rebuilds the report list from the XML written by CheckReportStore.saveReports. Element names
 * must match the ones written there.
 */
class CheckReportXmlHandler extends DefaultHandler {

	private CheckReport report;
	private NormValue detail;
	private ReportPic pic;
	private StringBuilder text;
	private ArrayList reports;
	final CheckReportStore store;

	CheckReportXmlHandler(CheckReportStore store) {
		this.store = store;
	}
	
	public ArrayList getReports() {
		return reports;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Numeric fields go through Integer.valueOf, which throws NumberFormatException on empty
		// or non-numeric text. detail and pic are appended to the current report only at their own
		// end tags, so they must sit inside a usercheckreport.
		super.endElement(uri, localName, qName);

		// CheckReport
		if (localName.equals("usercheckreport_id"))
			report.a = Integer.valueOf(text.toString());
		else if (localName.equals("local_usercheckreport_id"))
			report.b = text.toString();
		else if (localName.equals("checkdate"))
			report.c = text.toString();
		else if (localName.equals("hasdetail"))
			report.d = Integer.valueOf(text.toString());
		else if (localName.equals("piccount"))
			report.e = Integer.valueOf(text.toString());
		else if (localName.equals("modify_datetime"))
			report.f = text.toString();
		else if (localName.equals("has_fulldata"))
			report.j = Integer.valueOf(text.toString());
				
		// NormValue
		else if (localName.equals("norm_id"))
			detail.a = Integer.valueOf(text.toString());
		else if (localName.equals("value"))
			detail.b = text.toString();
		else if (localName.equals("maxvalue"))
			detail.c = text.toString();
		else if (localName.equals("minvalue"))
			detail.d = text.toString();
		else if (localName.equals("sex"))
			detail.e = Integer.valueOf(text.toString());
		else if (localName.equals("mode"))
			detail.f = Integer.valueOf(text.toString());
		else if (localName.equals("category_id"))
			detail.g = text.toString();
		else if (localName.equals("detail"))
			report.g.add(detail);
				
		// ReportPic
		else if (localName.equals("pic_id"))
			pic.a = Integer.valueOf(text.toString());
		else if (localName.equals("pic_key"))
			pic.b = text.toString();
		else if (localName.equals("pic_url"))
			pic.c = text.toString();
		else if (localName.equals("pic_path"))
			pic.d = text.toString();
		else if (localName.equals("type"))
			pic.e = Integer.valueOf(text.toString());
		else if (localName.equals("pic"))
			report.h.add(pic);
				
		else if (localName.equals("usercheckreport")) {
			reports.add(report);
		}		
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A new list on every parse keeps results from a previous document out.
		this.reports = new ArrayList();
		this.text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equals("usercheckreport")) {
			this.report = new CheckReport();
			this.report.g = new ArrayList();
			this.report.h = new ArrayList();
			// Every usercheckreport element must carry the usercheckreport_id attribute; a missing
			// one gives null and Integer.valueOf throws. g and h are created here so detail and
			// pic elements can be added.
			this.report.setId(Integer.valueOf(attributes.getValue("usercheckreport_id")));
		} else if (localName.equals("detail")) {
			this.detail = null;
			this.detail = new NormValue();
		} else if (localName.equals("pic")) {
			this.pic = null;
			this.pic = new ReportPic();
		}
		
		// Text is reset at each start tag, so a leaf's end tag sees only its own text. Container
		// end tags see only whitespace and use none of it.
		this.text.setLength(0);
	}
}
