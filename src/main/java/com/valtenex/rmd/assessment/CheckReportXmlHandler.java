/*
 * Rebuilds the list of check reports from the XML that CheckReportStore.saveReports writes, acting
 * as the SAX handler that loadReports passes to parseFile. startDocument creates the result list
 * and the text buffer, so it must run before any other callback. Each usercheckreport, detail or
 * pic start tag creates a fresh object. Each leaf end tag copies the buffered text into a field of
 * the current object, chosen by element name. Closing a detail or pic appends that object to the
 * current report, and closing usercheckreport appends the report to the list.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.NormValue;
import com.valtenex.rmd.model.ReportPic;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CheckReportXmlHandler extends DefaultHandler {

	private CheckReport report;
	private NormValue detail;
	private ReportPic pic;
	/**
	 * Cleared at every start tag, so at a leaf end tag it holds only that element's content; for
	 * example, <piccount>3</piccount> leaves "3", which is stored as picCount 3.
	 */
	private StringBuilder text;
	private ArrayList reports;
	final CheckReportStore store;

	CheckReportXmlHandler(CheckReportStore store) {
		this.store = store;
	}
	
	/**
	 * Null until startDocument runs; after that, it holds each report whose closing tag has been
	 * reached.
	 */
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
		// Numeric fields go through Integer.valueOf, so non-numeric text, including an empty
		// element, throws NumberFormatException and ends the parse.
		super.endElement(uri, localName, qName);

		// CheckReport
		if (localName.equals("usercheckreport_id"))
			report.id = Integer.valueOf(text.toString());
		else if (localName.equals("local_usercheckreport_id"))
			report.reportName = text.toString();
		else if (localName.equals("checkdate"))
			report.checkDate = text.toString();
		else if (localName.equals("hasdetail"))
			report.hasDetail = Integer.valueOf(text.toString());
		else if (localName.equals("piccount"))
			report.picCount = Integer.valueOf(text.toString());
		else if (localName.equals("modify_datetime"))
			report.modifyDateTime = text.toString();
		else if (localName.equals("has_fulldata"))
			report.flag = Integer.valueOf(text.toString());
				
		// NormValue
		else if (localName.equals("norm_id"))
			detail.normId = Integer.valueOf(text.toString());
		else if (localName.equals("value"))
			detail.value = text.toString();
		else if (localName.equals("maxvalue"))
			detail.maxValue = text.toString();
		else if (localName.equals("minvalue"))
			detail.minValue = text.toString();
		else if (localName.equals("sex"))
			detail.sex = Integer.valueOf(text.toString());
		else if (localName.equals("mode"))
			detail.mode = Integer.valueOf(text.toString());
		else if (localName.equals("category_id"))
			detail.categoryId = text.toString();
		else if (localName.equals("detail"))
			report.details.add(detail);
				
		// ReportPic
		else if (localName.equals("pic_id"))
			pic.id = Integer.valueOf(text.toString());
		else if (localName.equals("pic_key"))
			pic.label = text.toString();
		else if (localName.equals("pic_url"))
			pic.picUrl = text.toString();
		else if (localName.equals("pic_path"))
			pic.description = text.toString();
		else if (localName.equals("type"))
			pic.type = Integer.valueOf(text.toString());
		else if (localName.equals("pic"))
			report.pics.add(pic);
				
		else if (localName.equals("usercheckreport")) {
			// A report is added only at its closing tag, so a report whose element is cut short
			// never reaches the list.
			reports.add(report);
		}		
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.reports = new ArrayList();
		this.text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equals("usercheckreport")) {
			this.report = new CheckReport();
			this.report.details = new ArrayList();
			this.report.pics = new ArrayList();
			// Every usercheckreport element must carry the usercheckreport_id attribute; a missing
			// one gives null and Integer.valueOf throws. details and pics are created here so detail and
			// pic elements can be added.
			this.report.setId(Integer.valueOf(attributes.getValue("usercheckreport_id")));
		} else if (localName.equals("detail")) {
			this.detail = null;
			this.detail = new NormValue();
		} else if (localName.equals("pic")) {
			this.pic = null;
			this.pic = new ReportPic();
		}
		
		this.text.setLength(0);
	}
}
