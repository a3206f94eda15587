/*
 * Serves a config whose version is higher than the seeded one and checks that refreshFeed takes it
 * over: preferences, the stored config.json, old html pages and the asset zip. The second test
 * lowers the served version to the seeded one and expects no change and no zip request.
 */
package si.peldelor.adriamedia.avtomagazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import si.peldelor.adriamedia.avtomagazin.handler.InternalStorageHandler;

/**
 * refreshFeed's remote config update against the stand-in content server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateTest {

	AppAvtoMagazinSi app = (AppAvtoMagazinSi) RuntimeEnvironment.getApplication();

	@Rule
	public ContentServer server = new ContentServer(app);

	@Before
	public void writeDownloadedPages() {
		// Pages are planted before each test so that the update's removal of html files, which
		// spares default.html and about.html, can be seen.
		for(String name: new String[] {"b.html", "f.html"})
			new InternalStorageHandler(app).write(name, "<p>downloaded</p>");
	}

	@Test
	public void higherVersionReplacesConfigAndUnpacksAssetZip() {
		app.refreshFeed();

		assertEquals("2", app.getConfigVersion());
		assertEquals("Vse novice", app.getAllCategoriesLabelName());
		assertEquals(20, app.getConfigFontListItemTitleSize());
		assertEquals(0xFF0F766E, app.getConfigColorsSectionBackground());
		// The stored config must equal the served text after put's URL rewrite, not the raw file.
		assertEquals(ContentServer.text(server.files.get("config.json")), new InternalStorageHandler(app).getContent("config.json"));
		for(String name: app.fileList())
			assertFalse(name, name.endsWith("html") && !name.equals("default.html") && !name.equals("about.html"));
		assertTrue(new File(app.getFilesDir(), "about.html").exists());
		assertTrue(app.getTemplate().contains("#0F766E"));
		// A pixel of the video-play image shows that the zip's image replaced the bundled one.
		assertEquals(0xFF16A34A, new InternalStorageHandler(app).getImage(app.getVideoPlay()).getPixel(24, 24));
	}

	@Test
	public void equalVersionChangesNothing() {
		server.put("config.json", ContentServer.text(server.files.get("config.json")).replace("\"2\"", "\"1\"").getBytes(StandardCharsets.UTF_8));

		app.refreshFeed();

		assertEquals("Vse", app.getAllCategoriesLabelName());
		assertTrue(new File(app.getFilesDir(), "f.html").exists());
		assertFalse(server.requests.contains("asset.zip"));
	}
}
