/*
 * Reads and writes user profile and app-state values in the default SharedPreferences, each under
 * its own key, through paired static getters and setters. Every setter uses apply, so a getter
 * called right afterwards already sees the new value even before it reaches disk. Each getter
 * supplies its own default: the empty string for most text, "0" for the like and heart totals, "1"
 * for the permission value and false for the two booleans. Counts are kept as strings, so any
 * arithmetic happens in callers after parsing.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    /**
     * Keys must stay distinct and unchanged, because renaming one leaves values saved under the
     * old name unreachable.
     */
    private static final String KEY__PERMISSION = "key-permission";
    private static String KEY_IS_LOGIN = "key-is-login";
    private static String KEY_TOTAL_LIKES = "key-likes";
    private static String KEY_TOTAL_HEARTS = "key-hearts";
    private static String KEY_USER_NAME = "key-user-name";
    private static String KEY_BIRTHDAY = "key-birthday";
    private static String KEY_GENDER = "key-gender";
    private static String KEY_IMAGE_URL = "key-image-url";
    private static String KEY_SAY_SOMETHING = "key-say-something";
    /**
     * This key backs setShowCallScreenDialog and getShowCallScreenDialog, so the stored name
     * differs from the accessor names.
     */
    private static String KEY_CALL_ATTENTION = "key-call-attention";
    /**
     * The calculated age is stored apart from the birthday and nothing here derives one from the
     * other, so they agree only if callers update both.
     */
    private static String KEY_CALCULATED_AGE = "key-calculated-age";

    public static void setPermissionScreenValue(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY__PERMISSION, stringValue).apply();
    }
    public static String getPermissionScreenValue(Context context) {
        // Returns "1" until a value has been set.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY__PERMISSION, "1");
    }

    public static void setUserName(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_NAME, stringValue).apply();
    }
    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_NAME, "");
    }

    public static void setBirthday(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_BIRTHDAY, stringValue).apply();
    }
    public static String getBirthday(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_BIRTHDAY, "");
    }

    public static void setGender(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_GENDER, stringValue).apply();
    }
    public static String getGender(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_GENDER, "");
    }

    public static void setImageUrl(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_IMAGE_URL, stringValue).apply();
    }
    public static String getImageUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_IMAGE_URL, "");
    }

    public static void setIsLogin(Context context, boolean booleanValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_IS_LOGIN, booleanValue).apply();
    }
    public static boolean getIsLogin(Context context) {
        // Reads false on a fresh install until setIsLogin stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_IS_LOGIN, false);
    }


    public static void setShowCallScreenDialog(Context context, boolean booleanValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CALL_ATTENTION, booleanValue).apply();
    }
    public static boolean getShowCallScreenDialog(Context context) {
        // Defaults to false, so the flag counts as off until explicitly set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CALL_ATTENTION, false);
    }

    public static void setKeyCalculatedAge(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CALCULATED_AGE, value).apply();
    }
    public static String getKeyCalculatedAge(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CALCULATED_AGE, "");
    }

    /**
     * Callers doing arithmetic must parse this; Integer.parseInt on the default "0" gives 0, but a
     * stored non-numeric string would throw NumberFormatException.
     */
    public static String getTotalLikes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TOTAL_LIKES, "0");
    }
    /**
     * The string is stored as given, with no check that it holds a number.
     */
    public static void setTotalLikes(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_TOTAL_LIKES, stringValue).apply();
    }
    public static String getTotalHearts(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TOTAL_HEARTS, "0");
    }
    public static void setTotalHearts(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_TOTAL_HEARTS, stringValue).apply();
    }
    /**
     * The setter and getter named SyaSomething both use the key-say-something entry.
     */
    public static void setSyaSomething(Context context, String stringValue) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_SAY_SOMETHING, stringValue).apply();
    }
    public static String getSyaSomething(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_SAY_SOMETHING, "");
    }

}
