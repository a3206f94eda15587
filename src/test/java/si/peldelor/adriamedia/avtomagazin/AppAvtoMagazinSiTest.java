/*
 * Checks under Robolectric what the application's onCreate leaves behind and what its getters read
 * back. Robolectric builds a fresh application for each test method, so every test starts from a
 * first launch. The tests that edit preferences or delete files rely on that reset.
 */
package si.peldelor.adriamedia.avtomagazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * First launch, look settings, assets and connectivity of the application that Robolectric creates.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAvtoMagazinSiTest {

	AppAvtoMagazinSi app = (AppAvtoMagazinSi) RuntimeEnvironment.getApplication();
	/**
	 * Opened by the literal name "config", which the assertions assume is the file the app seeds.
	 */
	SharedPreferences prefs = app.getSharedPreferences("config", Context.MODE_PRIVATE);

	@Test
	public void firstLaunchSeedsPreferencesAndCopiesAssets() {
		// These seeded URLs are the ones that ContentServer rewrites to its own port.
		assertEquals("http://localhost:8000/config.json", prefs.getString("configurl", null));
		// The splash time is seeded as yesterday in yyyy-MM-dd form, the same form that
		// MCalendar.getDateYes produces.
		assertEquals(LocalDate.now().minusDays(1).toString(), prefs.getString(app.getAdSplashTimePrefName(), null));
		assertEquals("1", app.getConfigVersion());
		assertEquals("http://localhost:8000/feed.xml", prefs.getString("feed", null));
		assertEquals("Vse", app.getAllCategoriesLabelName());
		assertEquals("http://localhost:8000/asset.zip", prefs.getString("asseturl", null));
		assertEquals("http://localhost:8000/sponsor.png", app.getAddSplashURL());
		assertEquals("1", app.getConfig().get("version"));
		// Each listed asset must already be in the files directory after onCreate.
		for(String name: new String[] {"ic_video_icon.png", "logo.png", "ic_share_pressed.png", "about.html", "DejaVuSans.ttf", "config.json"})
			assertTrue(name, new File(app.getFilesDir(), name).exists());
	}

	@Test
	public void secondStartSeedsNothingAgain() {
		prefs.edit().putString("version", "7").commit();
		app.deleteFile("logo.png");

		// A second onCreate must keep the edited version and not restore the deleted logo, so
		// seeding and copying happen only on the first launch.
		app.onCreate();

		assertEquals("7", app.getConfigVersion());
		assertFalse(new File(app.getFilesDir(), "logo.png").exists());
	}

	@Test
	public void lookSettingsReadBackWhatConfigSets() {
		assertEquals("DejaVuSans.ttf", app.getConfigFontListItemTitleName());
		assertEquals("bold", app.getConfigFontListItemTitleStyle());
		assertEquals(18, app.getConfigFontListItemTitleSize());
		assertEquals(12, app.getConfigFontListItemDateSize());
		assertEquals("uppercase", app.getConfigFontSectionLabelTransf());
		// Colour getters return packed ints, compared here with literal ARGB values.
		assertEquals(0xFF1E293B, app.getConfigColorsListItemTitle());
		assertEquals(0xFF64748B, app.getConfigColorsListItemDate());
		assertEquals(0xFFFACC15, app.getConfigColorsSectionTextSelected());
		assertEquals(0xFF1D4ED8, app.getConfigColorButtonShareBackground());
	}

	@Test
	public void emptyOrInvalidColourGivesOne() {
		// An empty string and an unparsable one must both fall back to 1 rather than throw.
		prefs.edit().putString("colorssectionText", "").putString("colorssectionBackground", "nocolour").commit();

		assertEquals(1, app.getConfigColorsSectionText());
		assertEquals(1, app.getConfigColorsSectionBackground());
	}

	@Test
	public void assetsReadBackFromInternalStorage() {
		assertTrue(app.getTemplate().contains("<body"));
		assertTrue(app.getTemplateAbout().contains("Avto Magazin"));
		// Widths come from the bundled images, decoded from internal storage.
		assertEquals(96, app.getLogo().getWidth());
		assertEquals(72, app.getButtonRefreshPressed().getWidth());

		// Deleting the copied splash shows that getSplash reads internal storage rather than the
		// assets, and gives null when the file is absent.
		app.deleteFile("splash_screen.png");

		assertNull(app.getSplash());
	}

	@Test
	public void internetOnlyWithAnActiveConnectedNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(app.isInternet());

		// Robolectric's default active network counts as connected, so removing it is what turns
		// isInternet false.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);

		assertFalse(app.isInternet());
	}
}
