/*
 * Extends the Android Application object to hold app-wide settings, the parsed RSS feed, and
 * access to themed images and templates kept in internal storage. On the first launch, which is
 * detected by an empty preferences file, onCreate stores the config URL from manifest meta-data.
 * It then copies bundled assets and fonts into internal storage and flattens the bundled
 * config.json into SharedPreferences through setPreferences. Later, refreshFeed first runs
 * newConfig, which applies a remote config only when its version is higher. It then downloads the
 * feed, caching it as feed.xml and falling back to that cache when the download is empty. The many
 * getters read the flattened preference keys back or load named images, so their keys must match
 * those that setPreferences writes.
 */
package si.peldelor.adriamedia.avtomagazin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.github.droidfu.imageloader.ImageLoader;
import com.github.droidfu.widgets.WebImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import si.peldelor.adriamedia.avtomagazin.handler.ApiHandler;
import si.peldelor.adriamedia.avtomagazin.handler.InternalStorageHandler;
import si.peldelor.adriamedia.avtomagazin.helpers.MCalendar;
import si.peldelor.adriamedia.avtomagazin.rss.RSSFeed;
import si.peldelor.adriamedia.avtomagazin.rss.RSSImage;
import si.peldelor.adriamedia.avtomagazin.rss.RSSVideo;
import si.peldelor.adriamedia.avtomagazin.rss.XMLHandler;

public class AppAvtoMagazinSi extends Application {
	
	private static final String TAG = "AppAvtoMagazinSi";
	
	private static final String fbAppID = "YOUR_FB_APP_ID";
	
	/**
	 * Last feed parsed by refreshFeed; it stays null until that call parses something, and
	 * getFeed, getCategoriesAll and printFeed read it.
	 */
	RSSFeed feed = null;
	
	private static final String FLURRY_KEY = "YOUR_FLURRY_KEY";
	
	private static final String AD_SPLASH_URL = "sponsoradimg";
	private static final String AD_SPLASH_TIME = "adSplashTime";
	
	private static final int TWITT_LEN = 128;
	
	/**
	 * Preference file name and the keys for top-level config values and the config URL;
	 * setPreferences and onCreate write them and the getters read them back.
	 */
	private static final String SETTING_SHAREDPREFS = "config";
	private static final String SETTING_CONFIGURL = "configurl";
	private static final String SETTING_VERSION = "version";
	private static final String SETTING_FEEDURL = "feed";
	private static final String SETTING_ALLCATEGORIES = "all";
	private static final String SETTING_ASSET_URL = "asseturl";
	private static final String SETTING_ADD_URL = "adurl";
	

	/**
	 * Attribute suffixes appended after a group prefix and element name to build flat preference
	 * keys, e.g. FONTS + LIST_ITEM_TITLE + SIZE gives "fontslistItemTitlesize".
	 */
	private static final String NAME = "name";
	private static final String SIZE = "size";
	private static final String STYLE = "style";
	private static final String TRANSF = "transf";
	
	private static final String COLORS = "colors";
	private static final String FONTS = "fonts";

	private static final String LIST_ITEM_TITLE = "listItemTitle";
	private static final String LIST_ITEM_SUBTITLE = "listItemSubtitle";
	private static final String LIST_ITEM_DATE = "listItemDate";
	private static final String LIST_ITEM_BACKGROUND = "listItemBackground";
	
	private static final String SECTION_LABEL = "sectionLabel";
	private static final String SECTION_BACKGROUND = "sectionBackground";
	private static final String SECTION_TEXT = "sectionText";
	private static final String SECTION_TEXT_SELECTED = "sectionTextSelected";
	
	private static final String BUTTON_ABOUT_BG = "buttonAboutBackground";
	private static final String BUTTON_SHARE_BG = "buttonShareBackground";
	private static final String BUTTON_BACK_BG = "buttonBackBackground";
	private static final String BUTTON_REFRESH_BG = "buttonRefreshBackground";
	
	/**
	 * File names that the image getters pass to InternalStorageHandler.getImage.
	 */
	private static final String FILE_BUTTON_SHARE_DEFAULT = "ic_share_default.png";
	private static final String FILE_BUTTON_SHARE_PRESSED = "ic_share_pressed.png";
	private static final String FILE_BUTTON_BACK_DEFAULT = "ic_back_default.png";
	private static final String FILE_BUTTON_BACK_PRESSED = "ic_back_pressed.png";
	private static final String FILE_BUTTON_REFRESH_DEFAULT = "ic_refresh_default.png";
	private static final String FILE_BUTTON_REFRESH_PRESSED = "ic_refresh_pressed.png";
	private static final String FILE_BUTTON_ABOUT_DEFAULT = "ic_about_default.png";
	private static final String FILE_BUTTON_ABOUT_PRESSED = "ic_about_pressed.png";
	
	private static final String FILE_HEADER_BG = "header_bg.png";
	private static final String FILE_HEADER_ARTICLE_BG = "header_article_bg.png";

	private static final String FILE_ICON_VIDEO = "ic_video.png";
	private static final String FILE_ICON_GALLERY = "ic_gallery.png";

	private static final String FILE_LOGO = "logo.png";
	private static final String FILE_LOGO_ARTICLE = "logo_article.png";
	
	private static final String FILE_SPLASH = "splash_screen.png";
	private static final String FILE_BUTTON_VIDEO_PLAY = "ic_video_icon.png";
	
	private static final String FILE_TEMPLATE = "default.html";
	private static final String FILE_TEMPLATE_ABOUT = "about.html";

	private static final String FILE_FEED = "feed.xml";
	
	private static final String FILE_CONFIG = "config.json";
	
	private static final String SHOW_SECTION = "showSection";
	private static final String SHOW_DESCRIPTION = "showDescription";
	
	private static final String APP_DIR = "asset";
	
	Context context;
		
	/**
	 * Preferences file named by SETTING_SHAREDPREFS, opened in onCreate; the preference getters
	 * read it, so they depend on onCreate having run.
	 */
	SharedPreferences sharedPrefs;

	//PRIVATE APP VARIABLES
	JSONObject config = null;
	/**
	 * Private app directory obtained in onCreate from getDir with APP_DIR.
	 */
	File appDir = null;
	
	/**
	 * All setup below happens only when the preferences file is empty, so on later launches config
	 * stays null until newConfig applies an update in this process.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		appDir = getDir(APP_DIR, Context.MODE_PRIVATE);
		
		context = this;

		sharedPrefs = getSharedPreferences(SETTING_SHAREDPREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		// An empty preferences file marks a first launch; any stored key skips the whole setup
		// block.
		if(sharedPrefs.getAll().size() == 0){

			clearCacheAd();
			try
			{
				// The config URL comes from manifest meta-data under the key configurl. If the
				// package lookup fails, onCreate returns before anything is committed, so the next
				// launch again sees empty preferences and retries.
				ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				editor.putString(SETTING_CONFIGURL, ai.metaData.getString(SETTING_CONFIGURL));
				editor.commit();
			}
			catch (PackageManager.NameNotFoundException e) { return;}			
			// Removes SHOW_SECTION and SHOW_DESCRIPTION so they start absent, then stores
			// MCalendar.getDateYes() under AD_SPLASH_TIME, which other code finds through
			// getAdSplashTimePrefName.
			editor.remove(SHOW_SECTION);
			editor.remove(SHOW_DESCRIPTION);
			editor.putString(AD_SPLASH_TIME, new MCalendar().getDateYes());
			editor.commit();
			
			new InternalStorageHandler(this).copy(FILE_BUTTON_VIDEO_PLAY, FILE_BUTTON_VIDEO_PLAY);
			// Reopens the preferences so the count below reflects the commits just made.
			sharedPrefs = getSharedPreferences(SETTING_SHAREDPREFS, Context.MODE_PRIVATE);						
					

			// Both first-launch keys, configurl and adSplashTime, make a count of 2, and only then
			// does the bundled setup run; any other count skips it.
			if(sharedPrefs.getAll().size() == 2){				
				
				String stringConfig = "";
				JSONParser parser = new JSONParser();
				try {
					try {
						// Copies each bundled file under the asset folder to internal storage
						// under its bare name, e.g. asset/x.png is stored as x.png, the form of
						// name the image getters load.
						String[] files = getAssets().list(APP_DIR);
						for(int i=0; i<files.length; i++)
							new InternalStorageHandler(this).copy(APP_DIR + "/" +files[i], files[i]);

						// Root-level assets whose names end in otf or ttf are copied as well,
						// keeping their names.
						files = getAssets().list("");
						for(int i=0; i<files.length; i++)
							if((files[i].endsWith("otf"))||(files[i].endsWith("ttf")))
								new InternalStorageHandler(this).copy(files[i], files[i]);
					} catch(FileNotFoundException fnfe) {
					} catch(IOException ioe) {
					}
					
					// Reads the bundled config.json text for parsing and also copies the file to
					// internal storage; if it cannot be opened, stringConfig stays empty.
					try {
						InputStream is = context.getAssets().open(FILE_CONFIG);
						stringConfig = new InternalStorageHandler().ReadFile(is);
						new InternalStorageHandler(this).copy(FILE_CONFIG, FILE_CONFIG);					
					} catch(FileNotFoundException fnfe) {
					} catch(IOException ioe) {
					}
										
					// The assignment happens only after a successful parse, so a ParseException
					// leaves config null and is silently ignored, skipping setPreferences.
					config = (JSONObject)parser.parse(stringConfig);
					setPreferences();
					
				} catch(ParseException pe) {}								
			}
		}		
	}
	
	/**
	 * Treats the active network as available when its state is CONNECTED or CONNECTING; with no
	 * active network it returns false.
	 */
	public boolean isInternet() {
		boolean connected = false;
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if ((cm.getActiveNetworkInfo() != null)) {
			int type = cm.getActiveNetworkInfo().getType();
			connected = ((cm.getNetworkInfo(type).getState() == NetworkInfo.State.CONNECTED) ||
					(cm.getNetworkInfo(type).getState() == NetworkInfo.State.CONNECTING));
		}   
		
		return connected;
	}
	
	
	/**
	 * Builds a WebImageView with the adurl key string, resets it and clears the droid-fu
	 * ImageLoader cache; called on first launch and twice around each applied config update.
	 */
	private void clearCacheAd () {
		
		WebImageView ad = new WebImageView(this, SETTING_ADD_URL, false);
		ad.reset();		
		ImageLoader.clearCache();
		
	}

	/**
	 * Fetches the remote config from the stored config URL and applies it only when its version is
	 * higher than the stored one. Example: a stored "3" and a remote 4 give 3 < 4, so the update
	 * runs, while equal versions change nothing. Any exception, including an empty stored version
	 * that parseInt rejects, is logged and ends the method.
	 */
	private void newConfig(){
		Log.i(TAG, "sharedPrefs.getString(SETTING_CONFIGURL = " + sharedPrefs.getString(SETTING_CONFIGURL, ""));
		String result = new ApiHandler().httpRequest(sharedPrefs.getString(SETTING_CONFIGURL, ""));

		// An empty result skips the update and is only logged.
		if(!result.equals("")){

			try {
				JSONObject remoteConfig = (JSONObject)new JSONParser().parse(result);
				Integer oldVersion = Integer.parseInt(sharedPrefs.getString(SETTING_VERSION, ""));				
				// toString lets the remote version arrive as either a JSON number or a JSON string
				// before parsing.
				Integer newVersion = Integer.parseInt(remoteConfig.get(SETTING_VERSION).toString());
				
				if(oldVersion < newVersion){

					clearCacheAd();
					
					// The raw response replaces config.json in internal storage and is then
					// flattened, so the file and the preferences describe the same version.
					config = remoteConfig;
					new InternalStorageHandler(this).write(FILE_CONFIG , result);
					setPreferences();
					SharedPreferences.Editor editor = sharedPrefs.edit();
					// Resets AD_SPLASH_TIME the same way as on first launch.
					editor.putString(AD_SPLASH_TIME, new MCalendar().getDateYes());
					editor.commit();
					
					clearCacheAd();					
					
					// remove downloaded html files, keeping the default and about templates
					String[] files = fileList();
					for(int i=0; i<files.length; i++){						
						if( (files[i].endsWith("html")) && (!files[i].equals(FILE_TEMPLATE)) && (!files[i].equals(FILE_TEMPLATE_ABOUT)))
							deleteFile(files[i]);
					}				

					// The splash and video-play images are deleted, and the asset archive is then
					// requested through httpRequestZip. The asset URL is read after
					// setPreferences, so it is the newly stored one.
					deleteFile(FILE_SPLASH);
					deleteFile(FILE_BUTTON_VIDEO_PLAY);
					new ApiHandler().httpRequestZip(sharedPrefs.getString(SETTING_ASSET_URL, ""), this);
					
				} 
			} catch (Exception e) {
				Log.d(TAG, "Big fat exception ", e);
			}			
		} else Log.d(TAG, "have no result");	
	}	
	/**
	 * Runs newConfig first so that the feed URL read next reflects any update, then downloads the
	 * feed. A non-empty download is cached as feed.xml. An empty one falls back to that cache, and
	 * if the cache is also empty the method returns null and leaves the feed field unchanged.
	 * Otherwise the XMLHandler result is stored in feed and returned.
	 */
	public RSSFeed refreshFeed(){
		newConfig();
		String rss = new ApiHandler().httpRequest(sharedPrefs.getString(SETTING_FEEDURL, ""));

		if(!rss.equals("")){

			new InternalStorageHandler(this).write(FILE_FEED , rss);
		} else{
			rss = new InternalStorageHandler(this).getContent(FILE_FEED);
			if(rss.equals(""))	return null;
		}
		
		XMLHandler parser = new XMLHandler(this.context);
		feed = parser.parse(rss);
		return feed;		
	}

	
	/**
	 * Flattens config into preferences: top-level settings first, then each font's name, style and
	 * size, plus transf for the section label, then each color string, all trimmed. Every font and
	 * color entry named here must exist because each value is dereferenced with toString, and
	 * every size must parse as an integer.
	 */
	@SuppressWarnings("unchecked")
	private void setPreferences(){		
		
		SharedPreferences.Editor editor = sharedPrefs.edit();
		
		editor.putString(SETTING_FEEDURL, (String) (config.get(SETTING_FEEDURL)));
		editor.putString(SETTING_VERSION, (String) (config.get(SETTING_VERSION)));
		
		// The all-categories label is committed at once through its own editor, separately from
		// the batch around it.
		setAllCategoriesLabelName ((String) config.get(SETTING_ALLCATEGORIES));
		editor.putString(SETTING_ASSET_URL, (String) (config.get(SETTING_ASSET_URL)));
		editor.putString(SETTING_ADD_URL, (String) (config.get(SETTING_ADD_URL)));
		editor.putString(AD_SPLASH_URL, (String) (config.get(AD_SPLASH_URL)));
		editor.commit();
		
		JSONObject fonts = (JSONObject) config.get(FONTS);

		// Example: a size of " 14 " is trimmed and parsed, then stored as the int 14 under
		// "fontslistItemTitlesize", the key getConfigFontListItemTitleSize reads.
		editor.putString(FONTS + LIST_ITEM_TITLE + NAME,((JSONObject) fonts.get(LIST_ITEM_TITLE)).get(NAME).toString().trim()) ;
		editor.putString(FONTS + LIST_ITEM_TITLE + STYLE,((JSONObject) fonts.get(LIST_ITEM_TITLE)).get(STYLE).toString().trim()) ;
		editor.putInt(FONTS + LIST_ITEM_TITLE + SIZE,Integer.parseInt(((JSONObject) fonts.get(LIST_ITEM_TITLE)).get(SIZE).toString().trim())) ;
		
		editor.putString(FONTS + LIST_ITEM_SUBTITLE + NAME,((JSONObject) fonts.get(LIST_ITEM_SUBTITLE)).get(NAME).toString().trim());				
		editor.putString(FONTS + LIST_ITEM_SUBTITLE + STYLE,((JSONObject) fonts.get(LIST_ITEM_SUBTITLE)).get(STYLE).toString().trim()) ;
		editor.putInt(FONTS + LIST_ITEM_SUBTITLE + SIZE,Integer.parseInt(((JSONObject) fonts.get(LIST_ITEM_SUBTITLE)).get(SIZE).toString().trim())) ;

		editor.putString(FONTS + SECTION_LABEL + NAME,((JSONObject) fonts.get(SECTION_LABEL)).get(NAME).toString().trim()) ;
		editor.putString(FONTS + SECTION_LABEL + STYLE,((JSONObject) fonts.get(SECTION_LABEL)).get(STYLE).toString().trim()) ;
		editor.putInt(FONTS + SECTION_LABEL + SIZE,Integer.parseInt(((JSONObject) fonts.get(SECTION_LABEL)).get(SIZE).toString().trim())) ;
		editor.putString(FONTS + SECTION_LABEL + TRANSF,((JSONObject) fonts.get(SECTION_LABEL)).get(TRANSF).toString().trim()) ;
		
		editor.putString(FONTS + LIST_ITEM_DATE + NAME,((JSONObject) fonts.get(LIST_ITEM_DATE)).get(NAME).toString().trim()) ;
		editor.putString(FONTS + LIST_ITEM_DATE + STYLE,((JSONObject) fonts.get(LIST_ITEM_DATE)).get(STYLE).toString().trim()) ;
		editor.putInt(FONTS + LIST_ITEM_DATE + SIZE,Integer.parseInt(((JSONObject) fonts.get(LIST_ITEM_DATE)).get(SIZE).toString().trim())) ;
		editor.commit();		

		// Colors are stored as raw strings; the color getters convert them later with parseColor.
		JSONObject colors = (JSONObject) config.get(COLORS);

		editor.putString(COLORS + LIST_ITEM_TITLE, colors.get(LIST_ITEM_TITLE).toString().trim());
		editor.putString(COLORS + LIST_ITEM_SUBTITLE, colors.get(LIST_ITEM_SUBTITLE).toString().trim());
		editor.putString(COLORS + LIST_ITEM_DATE, colors.get(LIST_ITEM_DATE).toString().trim());
		editor.putString(COLORS + LIST_ITEM_BACKGROUND, colors.get(LIST_ITEM_BACKGROUND).toString().trim());
		editor.putString(COLORS + SECTION_BACKGROUND, colors.get(SECTION_BACKGROUND).toString().trim());
		editor.putString(COLORS + SECTION_TEXT, colors.get(SECTION_TEXT).toString().trim());
		editor.putString(COLORS + SECTION_TEXT_SELECTED, colors.get(SECTION_TEXT_SELECTED).toString().trim());
		
		editor.putString(COLORS + BUTTON_ABOUT_BG, colors.get(BUTTON_ABOUT_BG).toString().trim());
		editor.putString(COLORS + BUTTON_SHARE_BG, colors.get(BUTTON_SHARE_BG).toString().trim());
		editor.putString(COLORS + BUTTON_BACK_BG, colors.get(BUTTON_BACK_BG).toString().trim());
		editor.putString(COLORS + BUTTON_REFRESH_BG, colors.get(BUTTON_REFRESH_BG).toString().trim());
		
		editor.commit();
		printPreferencesSettings();
		
		
	}
	/**
	 * Logs the stored top-level settings on one debug line.
	 */
	private void printPreferencesSettings(){
		Log.d(TAG, "customPref, " +
				SETTING_CONFIGURL + ": " + sharedPrefs.getString(SETTING_CONFIGURL, "") + ", " +
				SETTING_VERSION + ": " + sharedPrefs.getString(SETTING_VERSION, "") + ", " +
				SETTING_FEEDURL + ": " + sharedPrefs.getString(SETTING_FEEDURL, "") + ", " +
				SETTING_ALLCATEGORIES + ": " + sharedPrefs.getString(SETTING_ALLCATEGORIES, "") + ", " +
				SETTING_ASSET_URL + ": " + sharedPrefs.getString(SETTING_ASSET_URL, "") + ", " +
				SETTING_ADD_URL + ": " + sharedPrefs.getString(SETTING_ADD_URL, "") + ", " +
				AD_SPLASH_URL + ": " + sharedPrefs.getString(AD_SPLASH_URL, ""));
	}
		
	/**
	 * Prefers a default.html in the files directory, checked by its absolute path; otherwise it
	 * passes the bare template name to InternalStorageHandler.getContent.
	 */
	public String getTemplate(){
		File f = new File(context.getFilesDir().getAbsolutePath() + "/" + FILE_TEMPLATE);

		if(f.exists())
			return new InternalStorageHandler(this).getContent(f.getAbsolutePath());
		else
			return new InternalStorageHandler(this).getContent(FILE_TEMPLATE);
	}
	
	public String getTemplateAbout(){
		return new InternalStorageHandler(this).getContent(FILE_TEMPLATE_ABOUT);
	}
	
	public Bitmap getSplash(){	
		return new InternalStorageHandler(this).getImage(FILE_SPLASH);
	}
	
	/**
	 * Returns only the file name, not a bitmap; the file is copied on first launch and deleted
	 * when a config update is applied.
	 */
	public String getVideoPlay(){	
		return FILE_BUTTON_VIDEO_PLAY;
	}
	
	public Bitmap getLogo(){
		return new InternalStorageHandler(this).getImage(FILE_LOGO);
	}
	
	public Bitmap getLogoArticle(){
		return new InternalStorageHandler(this).getImage(FILE_LOGO_ARTICLE);
	}
	public Bitmap getIconVideo(){
		return new InternalStorageHandler(this).getImage(FILE_ICON_VIDEO);
	}
	public Bitmap getIconGallery(){
		return new InternalStorageHandler(this).getImage(FILE_ICON_GALLERY);
	}
	public Bitmap getHeaderBackground(){
		return new InternalStorageHandler(this).getImage(FILE_HEADER_BG);
	}
	public Bitmap getHeaderArticleBackground(){
		return new InternalStorageHandler(this).getImage(FILE_HEADER_ARTICLE_BG);
	}
	public Bitmap getButtonAboutDefault() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_ABOUT_DEFAULT);
	}
	
	public Bitmap getButtonAboutPressed() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_ABOUT_PRESSED);
	}
	
	public Bitmap getButtonRefreshDefault() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_REFRESH_DEFAULT);
	}
	
	public Bitmap getButtonRefreshPressed() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_REFRESH_PRESSED);
	}
	
	public Bitmap getButtonBackDefault() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_BACK_DEFAULT);
	}
	
	public Bitmap getButtonBackPressed() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_BACK_PRESSED);
	}
	public Bitmap getButtonShareDefault() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_SHARE_DEFAULT);
	}
	
	public Bitmap getButtonSharePressed() {
		return new InternalStorageHandler(this).getImage(FILE_BUTTON_SHARE_PRESSED);
	}

	/**
	 * Stored by setAllCategoriesLabelName during setPreferences; empty text if never set.
	 */
	public String getAllCategoriesLabelName() {
		return sharedPrefs.getString(SETTING_ALLCATEGORIES, "");
	}

	public void setAllCategoriesLabelName(String allCategories) {

		SharedPreferences.Editor editor = sharedPrefs.edit();

		editor.putString(SETTING_ALLCATEGORIES, allCategories);

		editor.commit();

	}


	/**
	 * The font getters return -1 for sizes and empty text for names, styles and transf when
	 * setPreferences has not stored them.
	 */
	public int getConfigFontListItemTitleSize() {
		return sharedPrefs.getInt(FONTS + LIST_ITEM_TITLE + SIZE, -1);
	}
	
	public String getConfigFontListItemTitleName() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_TITLE + NAME, "");
	}
	public String getConfigFontListItemTitleStyle() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_TITLE + STYLE, "");
	}
	
	public int getConfigFontListItemSubtitleSize() {
		return sharedPrefs.getInt(FONTS + LIST_ITEM_SUBTITLE + SIZE, -1);
	}

	public String getConfigFontListItemSubtitleName() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_SUBTITLE + NAME, "");
	}
	public String getConfigFontListItemSubtitleStyle() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_SUBTITLE + STYLE, "");
	}
	
	public int getConfigFontListItemDateSize() {
		return sharedPrefs.getInt(FONTS + LIST_ITEM_DATE + SIZE, -1);
	}

	public String getConfigFontListItemDateName() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_DATE + NAME, "");
	}
	public String getConfigFontListItemDateStyle() {
		return sharedPrefs.getString(FONTS + LIST_ITEM_DATE + STYLE, "");
	}
		
	public int getConfigFontSectionLabelSize() {
		return sharedPrefs.getInt(FONTS + SECTION_LABEL + SIZE, -1);
	}
	
	public String getConfigFontSectionLabelName() {
		return sharedPrefs.getString(FONTS + SECTION_LABEL + NAME, "");
	}
	
	public String getConfigFontSectionLabelStyle() {
		return sharedPrefs.getString(FONTS + SECTION_LABEL + STYLE, "");
	}
	
	public String getConfigFontSectionLabelTransf() {
		return sharedPrefs.getString(FONTS + SECTION_LABEL + TRANSF, "");
	}
	

	/**
	 * The color getters pass the stored strings to parseColor, so a missing or invalid color
	 * yields 1.
	 */
	public int getConfigColorsListItemBackground() {
		return parseColor(sharedPrefs.getString(COLORS + LIST_ITEM_BACKGROUND, "")); 
	}
	
	public int getConfigColorsListItemTitle() {
		return parseColor(sharedPrefs.getString(COLORS + LIST_ITEM_TITLE, ""));
	}

	public int getConfigColorsListItemSubtitle() {
		return parseColor(sharedPrefs.getString(COLORS + LIST_ITEM_SUBTITLE, ""));
	}

	public int getConfigColorsListItemDate() {
		return parseColor(sharedPrefs.getString(COLORS + LIST_ITEM_DATE, ""));
	}
	
	public int getConfigColorsSectionBackground() {
		return parseColor(sharedPrefs.getString(COLORS + SECTION_BACKGROUND, ""));	
	}
	
	public int getConfigColorsSectionText() {
		return parseColor(sharedPrefs.getString(COLORS + SECTION_TEXT, ""));
	}
	public int getConfigColorsSectionTextSelected() {
		return parseColor(sharedPrefs.getString(COLORS + SECTION_TEXT_SELECTED, ""));
	}

	public int getConfigColorButtonAboutBackground() {
		return parseColor(sharedPrefs.getString(COLORS + BUTTON_ABOUT_BG, ""));
	}

	public int getConfigColorButtonRefreshBackground() {
		return parseColor(sharedPrefs.getString(COLORS + BUTTON_REFRESH_BG, ""));
	}
	public int getConfigColorButtonBackBackground() {
		return parseColor(sharedPrefs.getString(COLORS + BUTTON_BACK_BG, ""));
	}
	public int getConfigColorButtonShareBackground() {
		return parseColor(sharedPrefs.getString(COLORS + BUTTON_SHARE_BG, ""));
	}

	/**
	 * Non-null only after first-launch setup or an applied update in this process.
	 */
	public JSONObject getConfig() {
		return config;
	}
	public String getConfigVersion() {
		return sharedPrefs.getString(SETTING_VERSION, ""); 
	}



	public RSSFeed getFeed(){    	  		
		return feed;
	}
	/**
	 * Dereferences feed directly, so refreshFeed must already have produced a feed.
	 */
	public HashMap<String, String> getCategoriesAll(){
		return feed.getCategoriesAll();		
	}

	public String getFBAppID(){
		return fbAppID;
	}
	
	public String getAddURL(){
		return sharedPrefs.getString(SETTING_ADD_URL, "");
	}
	
	/**
	 * Exposes the key name and the preferences file name so that other code can read the same
	 * values.
	 */
	public String getAdSplashTimePrefName(){
		return AD_SPLASH_TIME;
	}
	
	public String getSharedPrefFileName(){
		return SETTING_SHAREDPREFS;
	}
	
	public String getAddSplashURL(){
		return sharedPrefs.getString(AD_SPLASH_URL, "");
	}

	/**
	 * Logs the feed's metadata, image, every item with its image and video URLs, and the category
	 * map, or a single line when no feed has been parsed.
	 */
	public void printFeed(){

		Log.d(TAG, "printFeed");
		Log.d(TAG, "META");
		
		if(feed != null){
			Log.d(TAG, "meta link = " + feed.getLink());
			Log.d(TAG, "title = " + feed.getTitle());
			Log.d(TAG, "description = " + feed.getDescription());
			Log.e(TAG, "categories = " + feed.getCategoriesAllString());
			
			if(feed.getImage() != null){
				Log.d(TAG, "IMAGE");
				Log.d(TAG, "link = " + feed.getImage().getLink());
				Log.d(TAG, "title = " + feed.getImage().getTitle());
				Log.d(TAG, "url = " + feed.getImage().getURL());
			}
			
			Log.d(TAG, "ITEMS, count = " + feed.getItemCount());		
			for(int i=0;i<feed.getItemCount();i++){
				Log.d(TAG, "items (" + i + "), title = " + feed.getItem(i).getTitle());
				Log.d(TAG, "description = " + feed.getItem(i).getDescription());
				Log.d(TAG, "date = " + feed.getItem(i).getPubDate());
				Log.d(TAG, "link = " + feed.getItem(i).getLink());
				Log.d(TAG, "categories = " + feed.getItem(i).getCategoryAllString());
				
				for(RSSImage mImage: feed.getItem(i).getImageURLAll())
					Log.d(TAG, "i = " + i + ", imageURL = " + mImage.getURL());
				
				for(RSSVideo mVideo: feed.getItem(i).getVideoURLAll())
					Log.d(TAG, "i = " + i + ", videoURL = " + mVideo.getURL());
			}
			Log.d(TAG, "CATEGORIES");
			Log.d(TAG, "distinct categories = " + feed.getCategoriesAll().size());
			
			// Looks up the value stored under the localized R.string.all label in the category
			// map.
			Log.d(TAG, "items = " + feed.getItemCount() + ", all = " + feed.getCategoriesAll().get(context.getString(R.string.all)));
			
			for (String mCategory: feed.getCategoriesAll().keySet())	Log.d(TAG, "categories = " + mCategory);
		}
		else Log.d(TAG, "FEED IS NULL!!");
	}
	/**
	 * Adds a leading # when the string has none and parses it with Color.parseColor. Example:
	 * "ff0000" becomes "#ff0000" and returns 0xFFFF0000. An empty or unparsable string returns 1.
	 */
	private int parseColor(String color){
		if(!color.equals("")){

			String mColor = "";
			
			if(!color.contains("#")) mColor = "#" + color;
			else mColor = color;
			try {
				return Color.parseColor(mColor);
			} catch (IllegalArgumentException e) {
				return 1;			
			}

		}
		return 1;
	}
 
	/**
	 * Static, so callers can read it without the application instance.
	 */
	public static int getTwittLen() {
		return TWITT_LEN;
	}
	
	public static String getFlurryKey() {
		return FLURRY_KEY;
	}
}
