/*
 * url is the enclosure's url attribute, null when that attribute is missing.
 */
package si.peldelor.adriamedia.avtomagazin.rss;

/**
 * An item's video enclosure.
 */
public class RSSVideo {

	String url;

	RSSVideo(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
