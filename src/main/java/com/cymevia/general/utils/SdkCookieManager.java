package com.cymevia.general.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class will handle the creation, loading, and saving data from the application
 * cookies (usually the shared preferences)
 */
public class SdkCookieManager {
    public static final String TAG = SdkCookieManager.class.getSimpleName();
    // this is a singleton so private instance variable
    private static SdkCookieManager instance;
    private static final String WIDGET_STORAGE = "widget";
    private static final String SESSION_STORAGE = "session";
    private static final String APP_STORAGE = "app";

    // static methods
    private static String getSharedPreferenceName(String adID, StorageLife storageLife) {
        String result = null;
        switch (storageLife) {
            case WIDGET:
                result = adID + WIDGET_STORAGE;
                break;
            case APP:
                result = APP_STORAGE;
                break;
            case SESSION:
                result = SESSION_STORAGE;
                break;
        }
        return result;
    }

    /**
     * @param context       application context
     * @param adID          advertisement identifier, names the widget storage
     * @param adUUID        advertisement identifier
     * @param key           key of the data within the storage
     * @return String this function will get data from the widget, session or application storage, in that order
     */
    public static String loadData(Context context, String adID, String adUUID, String key) {
        String result = null;
        synchronized (SdkCookieManager.class) {
            try {
                // compute the Unique Identifier Code from the ad UUID and the key
                String unique = adUUID + key;
                // hash the unique code to make sure it doesn't contain any spaces or special
                // characters which might make problem while retrieving the value
                unique = EncoderUtils.SHA1(unique);
                // get the shared preferences object by name
                SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(adID, StorageLife.WIDGET), Context.MODE_PRIVATE);
                // get the value from the preference by the unique identifier code
                result = sharedPreferences.getString(unique, null);


                // if not found check the session storage
                if(result == null) {
                    sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(adID, StorageLife.SESSION), Context.MODE_PRIVATE);
                    // get the value from the preference by the unique identifier code
                    result = sharedPreferences.getString(unique, null);

                    // if still not found check the application storage
                    if(result == null) {
                        sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(adID, StorageLife.APP), Context.MODE_PRIVATE);
                        // get the value from the preference by the unique identifier code
                        result = sharedPreferences.getString(unique, null);
                    }
                }
            } catch (Exception e) {
                KPLogger.e(TAG, "Error when trying to load data to cookie \n" + e.getMessage());
                // Any failure, e.g. a null context, returns null, which is indistinguishable from
                // a missing value.
                return null;
            }
        }
        return result;
    }

    /**
     * @param context       application context
     * @param adID          advertisement identifier, names the widget storage
     * @param adUUID        advertisement identifier
     * @param key           key of the data within the storage
     * @param value         data value withing the storage
     * @param storageLife   the life of the storage which will carry the data (APPLICATION, WIDGET, SESSION)
     * this function will store value with the given info provided into the app shared preferences
     */
    public static void saveData(Context context, String adID, String adUUID, String key, String value, StorageLife storageLife) {
        synchronized (SdkCookieManager.class) {
            try {
                // compute the Unique Identifier Code from the ad UUID and the key
                String unique = adUUID + key;
                // hash the unique code to make sure it doesn't contain any spaces or special
                // characters which might make problem while retrieving the value
                unique = EncoderUtils.SHA1(unique);
                // get the shared preferences object
                SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(adID, storageLife), Context.MODE_PRIVATE);
                // get the preferences editor object
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // set the value into the preference by the given unique identifier code
                editor.putString(unique, value);
                // apply the changes to the shared preferences
                editor.apply();
            } catch (Exception e) {
                KPLogger.e(TAG, "Error when trying to save data to cookie \n" + e.getMessage());
            }
        }
    }

    /**
     * @param context       application context or the activity context
     * @param adID        could be null or empty string based on the storage life chosen
     * @param storageLife   shared preference name based on the type of the sharing
     * this function will clear the shard preferences related to the storage
     */
    public static void resetStorage(Context context, String adID, StorageLife storageLife) {
        synchronized (SdkCookieManager.class) {
            try {
                // get the shared preferences object
                SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPreferenceName(adID, storageLife), Context.MODE_PRIVATE);
                // get the preferences editor object
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // clear the shared preference and store the changes to their storage
                editor.clear();
                // apply the changes to the shared preferences
                editor.apply();
            } catch (Exception e) {
                KPLogger.e(TAG, "Error when trying to reset  cookie \n" + e.getMessage());
            }
        }
    }

    // static methods return instance of that class
    public static SdkCookieManager getInstance() {
        if (instance == null) {
            // in case there no instance of that class and used by multiple threads lock the thread
            // untill the instance value is assigned
            synchronized (SdkCookieManager.class) {
                if (instance == null) {
                    // create the single instance
                    instance = new SdkCookieManager();
                }
                // pass my instance variable
                return instance;
            }
        }
        // return the instance variable
        return instance;
    }
}
