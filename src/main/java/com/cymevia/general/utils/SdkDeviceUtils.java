package com.cymevia.general.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * This class will handle the functions that responsible of returning or gathering info from the device that
 * utilizes the SDK.
 */
public class SdkDeviceUtils {

    private static final String TAG = SdkDeviceUtils.class.getSimpleName()  ;
    private static final String STOP_STATE_FLAG_SHARED_PREFERENCES = "STOP_STATE_FLAG_SHARED_PREFERENCES";

    /**
     * @param context application context
     * @return this function will return the DPI readable value
     * this function also the scale factor which used to get the actual size for views to fit the current screen
     */
    public static double getDeviceDPIFactor(Context context) {
        double result = 1;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
            /*
            note that the device DPI changes both width and height of the screen content
            according to its value, that's why the application has different image sizes
            for different devices.
            */
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                result = 0.75;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                result = 1;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                result = 1.5;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                result = 2;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                result = 3;
                break;
            case 640:
                result = 4;
                break;
            default:
                result = metrics.density;
                break;
        }
        return result;
    }

    /**
     * @param context application context
     * @param isWidth true for width and false for the height
     * @return get the screen width/height depending on the isWidth value
     */
    @SuppressLint("NewApi")
    public static int getScreenSize(Context context, boolean isWidth) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (isWidth) {
            Point size = new Point();
            display.getRealSize(size);
            return size.x;
        } else {
            Point size = new Point();
            display.getRealSize(size);
            return size.y;
        }
    }


    /**
     * @param context application context
     * @return return the devices device default orientation, like (Landscape or Portrait)
     */
    public static int getDeviceDefaultOrientation(Context context) {
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * @param context application context
     * @return the package name of the current default launcher (like Trebuchet), or null
     */
    public static String getCurrentDefaultLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager manager = context.getPackageManager();
        ResolveInfo resolveInfo = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            String currentHomePackage = resolveInfo.activityInfo.packageName;
            // ignore service for launcher that named Android
            if (!currentHomePackage.equals("android"))
                return currentHomePackage;
        }
        return null;
    }

    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Device: ")
                .append(Build.MANUFACTURER).append("#").append(Build.MODEL)
                .append("\nOS Version: ").append(Build.VERSION.RELEASE).append("(").append(Build.VERSION.SDK_INT).append(")\n\n");
        return sb.toString();
    }

    /**
     *
     * @param context activity/app context
     * @return the referral code, it has a template = "SDK_" + app package name + "_" + Ad publisher id
     */
    public static String getDeviceReferral(Context context){
        /*Publisher code is stored in the shared preferences*/
        String referralCode = SharedPreferencesUtils.loadStringValue(context, "PUBLISHER_ID");
        String sdkReferral = "SDK_";

        if(context != null) {
            sdkReferral = sdkReferral + context.getPackageName() + "_";
            if(referralCode != null){
                sdkReferral = sdkReferral + referralCode;
            }
        }
        KPLogger.d(TAG,"Device Referral>> "+sdkReferral);
        return sdkReferral;
    }

    /**
     * Creates KsdkTemp under internal files dir; returns the File even if mkdirs fails, and null
     * only if an exception occurs before it is built.
     */
    public static File getInnerStoragePathIfPosible(Context context){
        File assetFile = null;
        try{
            File assetFileDirectory = context.getFilesDir();
            assetFile = new File(assetFileDirectory.getAbsolutePath() + File.separator + "KsdkTemp");
            if(!assetFile.exists()){
                assetFile.mkdirs();
            }
        }catch (Exception e){
            Log.d("devlog","assetFile | getInnerStoragePathIfPosible execption | " + e.getLocalizedMessage());
            KPLogger.e("Problem initiating storage location: \n\n" + e.getMessage());
        }
        return assetFile;
    }

    /**
     * With a null interfaceName every interface is scanned and the last one with a hardware
     * address wins; bytes print as colon-separated uppercase pairs.
     */
    public static String getMACAddress(String interfaceName) {
        String macAddress = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac==null) continue;
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                macAddress = buf.toString();
            }
        } catch (Exception ignored) { } // exceptions are ignored
        return macAddress;
    }

    /**
     * @param context   application context
     * @param uri       the image path as {@link Uri}
     * @return the absolute path of the uri -> image path
     */
    public static String getPicturePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    // Move to first row

                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return filePath;
    }


    /**
     * @param context   application context
     * @param languageKey    the key to match the language from file
     * this function will set the device language if the file has the same key, the language of
     * the device will be configured so to show somethings that related to the device language
     */
    public static void setDeviceLanguage(Context context, String languageKey) {
        if (context != null && languageKey != null) {
            Locale myLocale;
            // "en_US" gives language en and country US; "en" gives only the language. Extra parts
            // after the second are ignored.
            String[] key = languageKey.split("_");
            if (key != null && key.length > 1)
                myLocale = new Locale(key[0], key[1]);
            else if (key != null && key.length > 0)
                myLocale = new Locale(key[0]);
            else
                return;
            // Changes the process-wide default locale as well as this context's resources.
            Locale.setDefault(myLocale);
            Configuration config = context.getResources().getConfiguration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * @param context application context
     * @return the real screen size of the default display
     */
    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
