/*
 * SAX callbacks build the feed as a small state machine. item and image mark which element is
 * open, text collects the characters since the latest start tag, and endElement stores that text
 * into the image, the item or the channel. Because this state lives in fields, one instance must
 * not parse two documents at once.
 */
package si.peldelor.adriamedia.avtomagazin.rss;

import android.content.Context;
import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import si.peldelor.adriamedia.avtomagazin.R;

/**
 * Parses RSS 2.0 into an RSSFeed: the channel's title, link, description and image, and the items
 * with their categories and image and video enclosures.
 */
public class XMLHandler extends DefaultHandler {

	private static final String TAG = "XMLHandler";

	Context context;

	RSSFeed feed;
	RSSItem item;
	RSSImage image;
	StringBuilder text = new StringBuilder();

	public XMLHandler(Context context) {
		this.context = context;
	}

	/**
	 * The feed of the RSS text xml, null when it cannot be parsed.
	 */
	public RSSFeed parse(String xml) {
		// The all label is read from string resources at each parse.
		feed = new RSSFeed(context.getString(R.string.all));
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), this);
		} catch (Exception e) {
			Log.d(TAG, "parse", e);
			// Any parser failure, a malformed document included, discards the partly built feed.
			return null;
		}
		return feed;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing at every start tag means that, for leaf elements such as title, text holds
		// exactly their content.
		text.setLength(0);
		// A non-null item means an item is open, so an image inside it is not taken as the channel
		// image. Enclosure types starting with image/ or video/ pick the list, and other types are
		// dropped.
		if(qName.equals("item"))
			item = new RSSItem();
		else if(qName.equals("image") && (item == null))
			image = feed.image = new RSSImage();
		else if(qName.equals("enclosure") && (item != null)){
			String type = attributes.getValue("type");
			String url = attributes.getValue("url");
			// Without a type the enclosure is skipped, but a missing url is still stored as null.
			if(type == null) return;
			if(type.startsWith("image/")){
				RSSImage enclosure = new RSSImage();
				enclosure.url = url;
				item.images.add(enclosure);
			}
			else if(type.startsWith("video/"))
				item.videos.add(new RSSVideo(url));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split content over several calls, so pieces are appended and read only in
		// endElement.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// trim drops the indentation and line breaks around values.
		String value = text.toString().trim();
		// item is cleared so that later title, link and description fall through to the channel
		// branch.
		if(qName.equals("item")){
			feed.items.add(item);
			item = null;
		}
		else if(qName.equals("image"))
			image = null;
		else if(image != null){
			// The open image is checked before item and channel, so the image's title and link
			// never overwrite the channel's.
			if(qName.equals("title")) image.title = value;
			else if(qName.equals("link")) image.link = value;
			else if(qName.equals("url")) image.url = value;
		}
		else if(item != null){
			// Repeated category elements accumulate, while a repeated title or link keeps the last
			// value.
			if(qName.equals("title")) item.title = value;
			else if(qName.equals("description")) item.description = value;
			else if(qName.equals("pubDate")) item.pubDate = value;
			else if(qName.equals("link")) item.link = value;
			else if(qName.equals("category")) item.categories.add(value);
		}
		else if(qName.equals("title")) feed.title = value;
		else if(qName.equals("link")) feed.link = value;
		else if(qName.equals("description")) feed.description = value;
	}
}
