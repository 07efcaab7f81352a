/*
 * SAX handler that rebuilds the DraftRecord list from the XML written by
 * SyncListStore.saveSyncList, mapping each element name back to the field it was written from.
 * startDocument must run first, since it creates the list and the text buffer. Character data
 * collects in the buffer and each start tag clears it, so at an end tag the buffer holds that
 * element's text. Each syn element yields a DraftRecord, and each synpic inside it a UserInfo
 * added to that record's tags.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.UserInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class SyncListHandler extends DefaultHandler {

    private ArrayList items;

    private DraftRecord currentItem;
    private UserInfo currentPic;
    private StringBuilder textBuffer;
    final SyncListStore store;

    SyncListHandler(SyncListStore store) {
        this.store = store;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        items = new ArrayList();
        textBuffer = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // The record's title comes from the syn_id attribute; the syn_id branch in endElement
        // would overwrite it if such an element appeared.
        if (localName.equals("syn")) {
            currentItem = new DraftRecord();
            currentItem.setTitle(attributes.getValue("syn_id"));
            currentItem.tags = new ArrayList();
        } else if (localName.equals("synpic")) {
            currentPic = null;
            currentPic = new UserInfo();
        }
        textBuffer.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals("syn_id")) {
            currentItem.title = textBuffer.toString();
        } else if (localName.equals("name")) {
            currentItem.summary = textBuffer.toString();
        } else if (localName.equals("parameters")) {
            currentItem.content = textBuffer.toString();
        } else if (localName.equals("createdate")) {
            currentItem.author = textBuffer.toString();
        } else if (localName.equals("waitupload_id")) {
            // Integer.valueOf throws NumberFormatException on empty or non-numeric text, which
            // ends the parse with the records finished so far kept in items.
            currentItem.priority = Integer.valueOf(textBuffer.toString());
        } else if (localName.equals("upload_lock")) {
            currentItem.version = Integer.valueOf(textBuffer.toString());
        } else if (localName.equals("file_path")) {
            currentPic.label = textBuffer.toString();
        } else if (localName.equals("type")) {
            currentPic.sortOrder = Integer.valueOf(textBuffer.toString());
        } else if (localName.equals("pic_key")) {
            currentPic.iconUrl = textBuffer.toString();
        } else if (localName.equals("file_no")) {
            currentPic.description = textBuffer.toString();
        } else if (localName.equals("file_url")) {
            currentPic.createTime = textBuffer.toString();
        } else if (localName.equals("file_suffix")) {
            currentPic.updateTime = textBuffer.toString();
        } else if (localName.equals("synpic")) {
            // Requires synpic to sit inside a syn, whose start tag created currentItem and its
            // tags list.
            currentItem.tags.add(currentPic);
        } else if (localName.equals("syn")) {
            items.add(currentItem);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    /**
     * Null until startDocument has run; SyncListStore checks for that.
     */
    public ArrayList getItems() {
        return items;
    }

}
