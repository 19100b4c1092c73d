/*
 * Recomputes connectivity on each broadcast it receives and passes the result to one static
 * listener. It uses the same rules as the static isConnected method: validated capability on API
 * 23 and above, connected-or-connecting below. isConnected gives the same answer on demand,
 * without waiting for a broadcast.
 */
package com.lorleria.certificate.make.tools.zone.New.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One static slot shared by all receiver instances. Assigning a listener replaces the previous
     * one, and the stored listener stays referenced until it is reassigned or set to null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected;
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            NetworkCapabilities activeNetwork_M = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // Requires validation, so a connected but unvalidated network is reported as false.
            isConnected = (activeNetwork_M != null && activeNetwork_M.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        } else {
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }

            // With no listener set, the computed state is dropped.
            if(connectivityReceiverListener != null) {
                connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
            }
    }
    /**
     * On-demand check using the same rules as onReceive, through the MyApplication instance.
     */
    public static boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            NetworkCapabilities activeNetwork_M = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (activeNetwork_M != null){
                if(activeNetwork_M.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){
                    return true;
                }else{
                    return false;
                }
            }
            return false;
        } else if (activeNetwork != null) {
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Called with true when the active network is validated on API 23 and above, or connected or
     * connecting below.
     */
    public interface ConnectivityReceiverListener {
        public void onNetworkConnectionChanged(boolean isConnected);
    }
}
