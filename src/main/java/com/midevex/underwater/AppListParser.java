package com.midevex.underwater;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pull parser that fills LauncherActivity.apps with AppItem entries read from an XML list at a
 * URL.
 */
public final class AppListParser {

	private XmlPullParserFactory factory;
	private XmlPullParser parser;
	private URL url;
	private URLConnection connection;
	private InputStreamReader reader;
	private String currentTag;
	private int eventType;
	private String appsTag;
	private String appTag;
	private String imageTag;
	private String nameTag;
	private String urlTag;
	private AppItem currentApp;
	/**
	 * Once set, this flag is never cleared, so a second parse on the same instance stops before
	 * the first event.
	 */
	private boolean finished = false;

	// Constructor of AppListParser class
	public AppListParser() {

	}

	// Helper method to download the images from the Remote Server
	private static Bitmap downloadBitmap(final String url) {
		// Image will be downloaded in this temporary Bitmap
		Bitmap bitmap = null;
		// An exception can be thrown, so be ready for that
		try {
			// Create a URL
			URL imageUrl = new URL(url);
			// Open the connection as a HttpURLConnection
			HttpURLConnection httpCon = (HttpURLConnection) imageUrl
					.openConnection();
			// Enable I/O for the url connection
			httpCon.setDoInput(true);
			// Now let's connect to the Remote Server
			httpCon.connect();
			// Get the inputstream
			InputStream is = httpCon.getInputStream();
			// Now decode the bitmap from the inputstream
			bitmap = BitmapFactory.decodeStream(is);
			// Close the stream and let go of the connection
			is.close();
			httpCon.disconnect();

		} catch (IOException e) {
			// Print the stack trace
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Blocking network call; must run off the main thread on Android. Any failure is only logged.
	 */
	public void parseXmlData(String url) {
		try {
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";
			Log.i("Parsing:", "Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();

			// Open a Stream for the URL
			this.url = new URL(url);
			connection = this.url.openConnection();
			connection.setUseCaches(false);
			// Applies only to connecting; reading has no timeout set here.
			connection.setConnectTimeout(30000);

			// parse all the tags in loop
			reader = new InputStreamReader(connection.getInputStream());

			parser.setInput(reader);

			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();

			// Convert the XML documents into Android classes by iterating all
			// tags
			while (eventType != XmlPullParser.END_DOCUMENT && !finished) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					try {
					currentTag = parser.getName();
					// Tag names are compared case-insensitively.
					if (currentTag.equalsIgnoreCase(appsTag)) {
						// create a List that will hold the image data
						LauncherActivity.apps = new ArrayList<AppItem>();
					} else if (currentTag.equalsIgnoreCase(appTag)) {
						// after that create a object for storing element found
						// in node
						currentApp = new AppItem();
					} else if (currentTag.equalsIgnoreCase(imageTag)) {
						// Getting the text of the tags
						// Each image is downloaded synchronously while parsing, so every app adds
						// a network round trip.
						currentApp.setImage(downloadBitmap(parser.nextText()));
					} else if (currentTag.equalsIgnoreCase(nameTag)) {
						currentApp.setAppName(parser.nextText());
					} else if (currentTag.equalsIgnoreCase(urlTag)) {
						currentApp.setAppUrl(parser.nextText());
					}
					} catch (Exception ex) {

						// After a failure the same tag is handled again. An image failure leaves
						// the image null, and a name or url failure calls nextText again from the
						// parser's current position.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							// create a List that will hold the image data
							LauncherActivity.apps = new ArrayList<AppItem>();
							break;
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							// after that create a object for storing element found
							// in node
							currentApp = new AppItem();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// No image when the download failed
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}
						Log.e("Exception in parsing data", ex.getMessage());
					}
					break;

				case XmlPullParser.END_TAG:
					// An end tag without a name keeps the previous tag, so the checks below use
					// that tag.
					if (parser.getName() != null) {
						currentTag = parser.getName();
					}

					// Closing an app tag adds the current item. This needs an enclosing apps tag
					// first, or the list may not exist.
					if (currentTag.equalsIgnoreCase(appTag)) {
						LauncherActivity.apps.add(currentApp);
						currentApp = null;
						Log.i("Parsing:",
								String.valueOf(LauncherActivity.apps.size()));
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						// END of document
						finished = true;
					}

					break;

				}
				// Get the next tag
				eventType = parser.next();
			}

			Log.i("Parsing:", "end parsing");
			// Throws if the document had no apps tag and the list was never created; the outer
			// catch only logs this.
			Log.i("List size:", String.valueOf(LauncherActivity.apps.size()));

		} catch (Exception ex) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", ex.getMessage());

		} finally {
			// The list's stream is closed whether the parse ended well or not.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
