/*
 * Rebuilds the list of AdverseEffect entries from the XML that UntowardEffectStore.saveList
 * writes, working as the SAX handler passed to parseFile. startDocument resets the list and text
 * buffer. startElement opens a new entry or picture and clears the buffer, characters collects
 * text, and endElement copies the collected text into the open entry or picture. A picture joins
 * its entry when its pic tag closes, and an entry joins the list when its useruntowardeffect tag
 * closes, so an entry cut off mid-file is left out.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.model.EffectPicture;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class UntowardEffectParser extends DefaultHandler {
	final UntowardEffectStore owner;

	UntowardEffectParser(UntowardEffectStore st) {
		this.owner = st;
	}

	/**
	 * Stays null until startDocument runs; loadList treats a null here as no entries.
	 */
	private ArrayList items;

	public ArrayList getItems() {
		return items;
	}

	private AdverseEffect current;
	private EffectPicture currentPic;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

		// SAX may deliver one element's text in several calls, so the pieces are appended and read
		// only when the element closes.
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equals("useruntowardeffect_id")) {
			this.current.effectId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("local_useruntowardeffect_id")) {
			this.current.label = buffer.toString();
		} else if (localName.equals("untowardeffect_id")) {
			this.current.effectTypeId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("untowardeffect_name")) {
			this.current.effectName = buffer.toString();
		} else if (localName.equals("effect_content")) {
			this.current.effectContent = buffer.toString();
		} else if (localName.equals("begindate")) {
			this.current.beginDate = buffer.toString();
		} else if (localName.equals("duration_type")) {
			this.current.durationType = Integer.valueOf(buffer.toString());
		} else if (localName.equals("usermedicine_id_list")) {
			this.current.medicineIds = buffer.toString();
		} else if (localName.equals("pic_id")) {
			this.currentPic.pictureId = Integer.valueOf(buffer.toString());
		} else if (localName.equals("pic_key")) {
			this.currentPic.label = buffer.toString();
		} else if (localName.equals("pic_url")) {
			// pic_url holds path and pic_path holds note, the same pairing saveList uses when
			// writing, so both fields round-trip unchanged.
			this.currentPic.path = buffer.toString();
		} else if (localName.equals("pic_path")) {
			this.currentPic.note = buffer.toString();
		} else if (localName.equals("pic")) {
			this.current.pictures.add(this.currentPic);
		} else if (localName.equals("useruntowardeffect")) {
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

		if (localName.equals("useruntowardeffect")) {
			this.current = new AdverseEffect();
			this.current.pictures = new ArrayList();
			// The id is taken from the attribute when the element opens; a useruntowardeffect_id
			// child element, if present, overwrites it at its end tag.
			this.current.setEffectId(Integer.valueOf(attributes
					.getValue("useruntowardeffect_id")));
		} else if (localName.equals("pic")) {
			this.currentPic = null;
			this.currentPic = new EffectPicture();
		}

		// Clearing on every start tag means that at an end tag the buffer holds only the text
		// since the most recent start tag, which is the leaf element's value.
		this.buffer.setLength(0);
	}

	private StringBuilder buffer;
}
