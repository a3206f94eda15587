/*
 * Holds the channel fields and items that XMLHandler fills through package-private fields, and
 * derives category summaries from the items. The constructor is package-private, so only this
 * package creates feeds.
 */
package si.peldelor.adriamedia.avtomagazin.rss;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RSSFeed {

	String title;
	String link;
	String description;
	RSSImage image;
	List<RSSItem> items = new ArrayList<RSSItem>();

	/** The label under which getCategoriesAll counts all items. */
	String allLabel;

	RSSFeed(String allLabel) {
		this.allLabel = allLabel;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public RSSImage getImage() {
		return image;
	}

	public int getItemCount() {
		return items.size();
	}

	public RSSItem getItem(int location) {
		return items.get(location);
	}

	/**
	 * Each distinct category with the number of its items, as text, in order of first appearance,
	 * and the all label with the number of all items.
	 */
	public HashMap<String, String> getCategoriesAll() {
		HashMap<String, String> categories = new LinkedHashMap<String, String>();
		for(RSSItem item: items)
			for(String category: new LinkedHashSet<String>(item.categories)){
				String count = categories.get(category);
				// Counts are stored as text, so each step parses the previous count back.
				categories.put(category, String.valueOf(count == null ? 1 : Integer.parseInt(count) + 1));
			}
		// Put last, this entry comes after all categories. A category spelled like allLabel has
		// its count replaced by the item total and keeps its earlier position.
		categories.put(allLabel, String.valueOf(items.size()));
		return categories;
	}

	/**
	 * The distinct categories of all items, joined with ", ".
	 */
	public String getCategoriesAllString() {
		Set<String> categories = new LinkedHashSet<String>();
		for(RSSItem item: items)
			categories.addAll(item.categories);
		// For example, items [A], [A, B] and [B, C] join to "A, B, C".
		return TextUtils.join(", ", categories);
	}
}
