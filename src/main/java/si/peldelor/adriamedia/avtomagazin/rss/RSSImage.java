/*
 * A holder that XMLHandler fills. An enclosure sets only url, so its link and title stay null.
 */
package si.peldelor.adriamedia.avtomagazin.rss;

/**
 * The channel's image, or an item's image enclosure (url only).
 */
public class RSSImage {

	String link;
	String title;
	String url;

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public String getURL() {
		return url;
	}
}
