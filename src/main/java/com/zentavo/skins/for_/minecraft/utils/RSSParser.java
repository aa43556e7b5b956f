/*
 * Turns an RSS feed into a list of RSSEntry objects with one SAX pass. An anonymous handler tracks
 * the item being read and buffers each element's text. On each closing tag it writes the text into
 * the matching field, and it adds the entry when its item closes.
 */
package com.zentavo.skins.for_.minecraft.utils;

import com.zentavo.skins.for_.minecraft.models.rss.RSSEntry;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the items of an RSS 2.0 feed with the platform's SAX parser.
 */
public class RSSParser {

    private final SAXParser parser;

    public RSSParser() throws Exception {
        // A SAXParser is not thread-safe, so one instance must not run two parses at once.
        parser = SAXParserFactory.newInstance().newSAXParser();
    }

    /**
     * Returns the feed's items in document order; a field the item lacks stays null.
     */
    public List<RSSEntry> parse(InputSource source) throws Exception {
        final List<RSSEntry> entries = new ArrayList<>();
        parser.parse(source, new DefaultHandler() {
            // The item being read, or null outside any item, so the channel's own title and link
            // are skipped.
            private RSSEntry entry;
            private final StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                // Matches on qName, so only an unprefixed "item" tag starts an entry.
                if (qName.equals("item"))
                    entry = new RSSEntry();
                // Cleared at every start tag, so text holds only what came after the latest open
                // tag; characters may arrive in several chunks, hence the append.
                text.setLength(0);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (entry == null)
                    return;
                // Nested tags reset the buffer: for <description>a<b>x</b>y</description> the
                // value is "xy".
                String value = text.toString().trim();
                if (qName.equals("item")) {
                    entries.add(entry);
                    // Clearing the entry makes tags after this item be ignored until the next item
                    // starts.
                    entry = null;
                } else if (qName.equals("title")) {
                    entry.setTitle(value);
                } else if (qName.equals("link")) {
                    entry.setLink(value);
                } else if (qName.equals("description")) {
                    entry.setDescription(value);
                } else if (qName.equals("pubDate")) {
                    entry.setPubDate(value);
                }
            }
        });
        return entries;
    }
}
