/*
 * Fetches content-server URLs with HttpURLConnection. httpRequest reads a whole body as UTF-8 text
 * through InternalStorageHandler.ReadFile, and httpRequestZip streams a zip into private files
 * entry by entry. Both log and swallow IOException, so httpRequest then gives an empty string and
 * httpRequestZip keeps whatever entries it had already written.
 */
package si.peldelor.adriamedia.avtomagazin.handler;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * HTTP GETs of the content server.
 */
public class ApiHandler {

	private static final String TAG = "ApiHandler";

	/**
	 * The body of a GET of url, "" on any failure.
	 */
	public String httpRequest(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// ReadFile needs no Context, and it closes the stream before disconnect runs.
				return new InternalStorageHandler().ReadFile(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.d(TAG, "httpRequest " + url, e);
			return "";
		}
	}

	/**
	 * Downloads the zip at url and writes each entry into internal storage under its bare name.
	 */
	public void httpRequestZip(String url, Context context) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				ZipInputStream zip = new ZipInputStream(connection.getInputStream());
				InternalStorageHandler storage = new InternalStorageHandler(context);
				// Each entry is flattened to its last path segment, so a/x.png and b/x.png both
				// become x.png and the later one wins. write stops at the -1 that ZipInputStream
				// returns at each entry's end.
				for(ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
					if(!entry.isDirectory())
						storage.write(new File(entry.getName()).getName(), zip);
				zip.close();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.d(TAG, "httpRequestZip " + url, e);
		}
	}
}
