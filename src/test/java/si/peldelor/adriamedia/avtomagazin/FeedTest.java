/*
 * Runs refreshFeed against ContentServer and checks the parsed feed, the copy of feed.xml kept in
 * internal storage, printFeed's log lines, and the fallbacks when the server is stopped.
 */
package si.peldelor.adriamedia.avtomagazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import si.peldelor.adriamedia.avtomagazin.handler.InternalStorageHandler;
import si.peldelor.adriamedia.avtomagazin.rss.RSSFeed;
import si.peldelor.adriamedia.avtomagazin.rss.RSSItem;

/**
 * refreshFeed's download, cache and parse of the feed, and its readout.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	AppAvtoMagazinSi app = (AppAvtoMagazinSi) RuntimeEnvironment.getApplication();

	@Rule
	public ContentServer server = new ContentServer(app);

	@Test
	public void refreshParsesAndCachesTheFeed() {
		RSSFeed feed = app.refreshFeed();

		assertEquals("Avto Magazin", feed.getTitle());
		// These URLs carry this run's port because put rewrote them.
		assertEquals(server.base + "logo.png", feed.getImage().getURL());
		assertEquals(3, feed.getItemCount());
		RSSItem item = feed.getItem(1);
		assertEquals("Sun, 13 Dec 2026 09:30:00 +0100", item.getPubDate());
		assertEquals(server.base + "2.jpg", item.getImageURLAll().get(0).getURL());
		assertEquals(server.base + "2.mp4", item.getVideoURLAll().get(0).getURL());
		// An item without image enclosures has an empty list, not null.
		assertEquals(0, feed.getItem(2).getImageURLAll().size());
		assertEquals("Novice, Motorni sport", feed.getItem(2).getCategoryAllString());
		// Unlike an item's own list, the feed-wide string drops repeats and keeps the order of
		// first appearance.
		assertEquals("Testi, Novice, Motorni sport", feed.getCategoriesAllString());
		// Counts come back as text, and the all label from string resources counts all three
		// items.
		HashMap<String, String> categories = app.getCategoriesAll();
		assertEquals("2", categories.get("Testi"));
		assertEquals("1", categories.get("Motorni sport"));
		assertEquals("3", categories.get(app.getString(R.string.all)));
		// The cache must hold the served text exactly, as put rewrote it.
		assertEquals(ContentServer.text(server.files.get("feed.xml")), new InternalStorageHandler(app).getContent("feed.xml"));
	}

	@Test
	public void printFeedLogsTheFeed() {
		// A print before any refresh must log the null-feed message rather than fail.
		app.printFeed();
		app.refreshFeed();
		app.printFeed();

		// Only messages under the app's tag are kept, taken from Robolectric's ShadowLog.
		List<String> log = ShadowLog.getLogsForTag("AppAvtoMagazinSi").stream().map(l -> l.msg).collect(Collectors.toList());
		assertTrue(log.contains("FEED IS NULL!!"));
		assertTrue(log.contains("items (2), title = Dirka v Monaku"));
		assertTrue(log.contains("i = 1, videoURL = " + server.base + "2.mp4"));
		assertTrue(log.contains("items = 3, all = 3"));
	}

	@Test
	public void serverDownFallsBackToTheCachedFeed() {
		// The cache is written by hand and the server then stopped, so refreshFeed can succeed
		// only from feed.xml in internal storage.
		new InternalStorageHandler(app).write("feed.xml", ContentServer.text(server.files.get("feed.xml")));
		server.stop();

		assertEquals(3, app.refreshFeed().getItemCount());
	}

	@Test
	public void serverDownWithoutCacheGivesNullAndKeepsConfig() {
		// With neither server nor cache, refreshFeed gives null, and the seeded config version
		// stays because no config could be fetched.
		server.stop();

		assertNull(app.refreshFeed());
		assertEquals("1", app.getConfigVersion());
	}
}
