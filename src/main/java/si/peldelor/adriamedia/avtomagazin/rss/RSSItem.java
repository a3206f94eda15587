/*
 * One item's fields as XMLHandler sets them. Elements absent from the feed leave fields null,
 * while the three lists start empty.
 */
package si.peldelor.adriamedia.avtomagazin.rss;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RSSItem {

	String title;
	String description;
	String pubDate;
	String link;
	List<String> categories = new ArrayList<String>();
	List<RSSImage> images = new ArrayList<RSSImage>();
	List<RSSVideo> videos = new ArrayList<RSSVideo>();

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getLink() {
		return link;
	}

	/**
	 * Keeps feed order and any repeats, unlike RSSFeed's distinct join.
	 */
	public String getCategoryAllString() {
		return TextUtils.join(", ", categories);
	}

	/**
	 * Returns the live list, so a caller's changes alter the item.
	 */
	public List<RSSImage> getImageURLAll() {
		return images;
	}

	public List<RSSVideo> getVideoURLAll() {
		return videos;
	}
}
