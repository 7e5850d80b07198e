/*
 * Reads and writes typed values in the private SharedPreferences file named by CONFIG_PREFS_NAME.
 * The key constants are the names stored on disk. Every method opens the file on first use and
 * caches it in a static field. The Encrypted variants run the key name through
 * TripleDesUtil.encryptDes before storing or looking it up. The value itself is stored as given.
 */
package com.drararia.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    /**
     * These string values are the names written to the preferences file, so changing one leaves
     * data saved under the old name unreachable.
     */
    public static final String NAVIGATION_BG_COLOR_KEY = "navicationBgColor";
    public static final String LOAD_PROGRESS_STYLE_KEY = "loadProgressStyle";
    public static final String AD_IMAGE_URL_KEY = "AdImageURL";
    public static final String AD_DISPLAY_COUNT_KEY = "AdDisplayCount";
    public static final String AD_DISPLAY_TIME_KEY = "AdDisplayTime";
    public static final String SHOW_PROGRESS_BAR_KEY = "showProgressBar";
    public static final String NAVIGATION_TXT_COLOR_KEY = "navicationTxtColor";
    public static final String SHOW_NAVIGATION_BAR_KEY = "showNavicationBar";
    public static final String SPLASH_TIME_KEY = "splashTime";
    public static final String START_PAGE_IMAGE_URL_KEY = "startPageImageURL";
    public static final String REFRESH_KEY = "refresh";
    public static final String SHOW_KEY = "show";
    public static final String VERSION_KEY = "version";
    public static final String WX_SHARED_ENABLE_KEY = "wxSharedEnable";
    public static final String WX_APP_ID_KEY = "wxAppID";
    public static final String WX_APP_SECRET_KEY = "wxAppSecret";
    public static final String WX_LOGIN_ENABLE_KEY = "wxLoginEnable";
    /**
     * This value and the next both end in a space, which is part of the stored key, so lookups
     * must go through the constants rather than retyped literals.
     */
    public static final String LOCATION_ENABLE_KEY = "locationEnable ";
    public static final String CLEAN_CACHE_ENABLE_KEY = "cleanCacheEnable ";
    public static final String DISPLAY_TIMES_KEY = "displaytimes";
    //图片加载是否成功
    public static final String IMAGE_LOAD_SUCCESS_KEY = "imageloadSucess";
    //url地址
    public static final String HOST_URL_KEY = "hostUrl";

    /**
     * Single file shared by every method; clear wipes all of it.
     */
    private static final String CONFIG_PREFS_NAME = "config";

    public static final String AD_ENABLE_KEY = "AdEnable";
    public static final String AD_URL_KEY = "AdURL";

    public static final String UPDATA_VERSION_KEY = "updataVersion";

    /**
     * Filled from whichever context arrives first and reused afterwards, so later calls ignore
     * their context argument for file lookup.
     */
    private static SharedPreferences prefs;

    private static String TAG = SharedPrefsUtil.class.getSimpleName();
    public static void setBoolean(Context context, String key, boolean value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes to disk synchronously on the calling thread; its success flag is ignored
        // here and in every other setter.
        prefs.edit().putBoolean(key, value).commit();
    }
    public static void setEncryptedBoolean(Context context, String key, boolean value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        // encryptDes with the default key and IV always maps the same name to the same output, so
        // the matching getEncrypted call finds the entry; values saved this way are invisible to
        // the plain getters.
        prefs.edit().putBoolean(TripleDesUtil.encryptDes(key), value).commit();
    }
    public static void setString(Context context, String key, String string) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key, string).commit();
    }
    public static void setEncryptedString(Context context, String key, String string) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(TripleDesUtil.encryptDes(key), string).commit();
    }

    public static void clear(Context context) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        // Removes every entry in the file, plain and encrypted alike.
        prefs.edit().clear().commit();
    }

    public static void setLong(Context context, String key, long time) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(key, time).commit();
    }
    public static void setEncryptedLong(Context context, String key, long time) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(TripleDesUtil.encryptDes(key), time).commit();
    }
    public static void setInt(Context context, String key, int value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }
    public static void setEncryptedInt(Context context, String key, int value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(TripleDesUtil.encryptDes(key), value).commit();
    }
    public static void setFloat(Context context, String key, float value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putFloat(key, value).commit();
    }
    public static void setEncryptedFloat(Context context, String key, float value) {
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putFloat(TripleDesUtil.encryptDes(key), value).commit();
    }

    /**
     * Returns the default when the key is absent; if the key holds a value of another type,
     * SharedPreferences throws ClassCastException, and the same holds for each getter below.
     */
    public static String getString(Context context, String key,String strdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key,strdefault);
    }
    /**
     * Must pair with setEncryptedString, because the stored name is the encrypted form of key, not
     * key itself.
     */
    public static String getEncryptedString(Context context, String key,String strdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(TripleDesUtil.encryptDes(key),strdefault);
    }

    /**
     * The same key name can't serve both setInt and setLong, since the stored type must match the
     * getter.
     */
    public static int getInt(Context context, String key,int intdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key,intdefault);
    }
    public static int getEncryptedInt(Context context, String key,int intdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(TripleDesUtil.encryptDes(key),intdefault);
    }
    public static long getLong(Context context, String key,long longdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(key,longdefault);
    }
    public static long getEncryptedLong(Context context, String key,long longdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(TripleDesUtil.encryptDes(key),longdefault);
    }
    public static float getFloat(Context context, String key,float floatdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getFloat(key,floatdefault);
    }
    public static float getEncryptedFloat(Context context, String key,float floatdefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getFloat(TripleDesUtil.encryptDes(key),floatdefault);
    }

    public static boolean getBoolean(Context context, String key,boolean booleandefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key,booleandefault);
    }
    public static boolean getEncryptedBoolean(Context context, String key,boolean booleandefault){
        if (null == prefs) prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(TripleDesUtil.encryptDes(key),booleandefault);
    }

}
