/*
 * Shared string and integer keys, plus two static helpers: a network-availability check and a
 * one-button alert dialog. isConnected gets the system ConnectivityManager through the
 * MyApplication instance and chooses its rule by API level.
 */
package com.lorleria.certificate.make.tools.zone.New.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

public class AppConstant {
    public static String FILE_PROVIDER_AUTHORITY = "com.lorleria.certificate.make.tools.zone.fileprovider";
    public static final String STICKER_FILE_NAME = "sticker";
    /**
     * Orientation codes: 1 for portrait, -1 for landscape.
     */
    public static final int ORIENTATION_PORTRAIT = 1 ;
    public static final int ORIENTATION_LANDSCAPE = -1 ;

    public static final String IMAGE_PATH = "ImagePath";
    public static final String IMAGE_CREATION = "fromCreation";
    public static final String CERTIFICATE = "Certificate";
    public static final String SCREEN_ORIENTATION = "ScreenOrientation";
    public static final String SCREEN_ORIENTATION2 = "ScreenOrientation2";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.lorleria.certificate.make.tools.zone";

    /**
     * On API 23 and above, returns true only if the active network has the validated capability. A
     * network that is connected but unvalidated gives false. Below API 23, returns true if the
     * active NetworkInfo is connected or connecting.
     */
    public static boolean isConnected(){
        ConnectivityManager cm =
                (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Fetched on every API level but read only on the pre-23 branch.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            NetworkCapabilities activeNetwork_M = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // A null capabilities object, for example when there is no active network, gives
            // false.
            if (activeNetwork_M != null){
                if(activeNetwork_M.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){
                    return true;
                }else{
                    return false;
                }
            }
            return false;
        } else if (activeNetwork != null) {
            // Also counts "connecting", so true can be returned before traffic can flow.
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Shows a modal dialog with the message and one OK button that dismisses it. The context must
     * be able to host a window, such as an Activity.
     */
    public static void simpleDialogBox(Context context, String message){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }
}
