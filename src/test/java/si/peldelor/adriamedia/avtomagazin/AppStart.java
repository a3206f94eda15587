/*
 * Runs the application's own refresh against whatever the seeded config and feed URLs point at.
 * Robolectric's log output goes to standard output so that printFeed's lines can be seen.
 */
package si.peldelor.adriamedia.avtomagazin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the application that Robolectric creates from the manifest refreshes and prints the
 * feed. Named so that the test run skips it; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	static {
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() {
		AppAvtoMagazinSi app = (AppAvtoMagazinSi) RuntimeEnvironment.getApplication();
		app.refreshFeed();
		app.printFeed();
	}
}
