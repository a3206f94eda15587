/*
 * Moves bytes between streams and the app's private files through one pipe loop. write copies a
 * stream into a file from Context.openFileOutput, and ReadFile gathers a stream into memory and
 * decodes it as UTF-8. The no-argument constructor leaves context null. On such an instance only
 * ReadFile, and getContent of an absolute path, avoid dereferencing it.
 */
package si.peldelor.adriamedia.avtomagazin.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes files in the application's internal storage, by their bare names.
 */
public class InternalStorageHandler {

	private static final String TAG = "InternalStorageHandler";

	Context context;

	public InternalStorageHandler() {
	}

	public InternalStorageHandler(Context context) {
		this.context = context;
	}

	/**
	 * Copies the asset assetName into internal storage as fileName.
	 */
	public void copy(String assetName, String fileName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			write(fileName, in);
			in.close();
		} catch (IOException e) {
			Log.d(TAG, "copy " + assetName, e);
		}
	}

	/**
	 * Writes what is left of the stream to the internal file fileName and leaves the stream open.
	 */
	void write(String fileName, InputStream in) throws IOException {
		// MODE_PRIVATE truncates an existing file, so write replaces it rather than appending.
		// fileName must be a bare name, because openFileOutput rejects path separators.
		OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		pipe(in, out);
		out.close();
	}

	/**
	 * Copies in 8192-byte chunks until read returns -1 and writes only the n bytes actually read.
	 * Neither stream is closed here, which lets a caller pass a ZipInputStream positioned at one
	 * entry.
	 */
	private static void pipe(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for(int n = in.read(buffer); n != -1; n = in.read(buffer))
			out.write(buffer, 0, n);
	}

	/**
	 * The text of the stream, read to its end and closed.
	 */
	public String ReadFile(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		pipe(is, out);
		is.close();
		// Decoding happens only after the whole stream is read, so a multibyte UTF-8 character
		// split across two reads stays intact.
		return out.toString("UTF-8");
	}

	public void write(String fileName, String text) {
		try {
			// Encodes as UTF-8 to match ReadFile. Failures are logged, not thrown.
			write(fileName, new ByteArrayInputStream(text.getBytes("UTF-8")));
		} catch (IOException e) {
			Log.d(TAG, "write " + fileName, e);
		}
	}

	/**
	 * The text of the internal file fileName, or of the file at an absolute path, "" when it is absent.
	 */
	public String getContent(String fileName) {
		try {
			// An absolute path is opened directly and any other name inside the private files
			// directory. A missing file throws FileNotFoundException, which is an IOException,
			// hence the empty result.
			return ReadFile(new File(fileName).isAbsolute() ? new FileInputStream(fileName) : context.openFileInput(fileName));
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * The internal file fileName decoded, null when it is absent.
	 */
	public Bitmap getImage(String fileName) {
		try {
			InputStream in = context.openFileInput(fileName);
			// decodeStream itself returns null for data it cannot decode, so null also covers an
			// unreadable image.
			Bitmap image = BitmapFactory.decodeStream(in);
			in.close();
			return image;
		} catch (IOException e) {
			return null;
		}
	}
}
