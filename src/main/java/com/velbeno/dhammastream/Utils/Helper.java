/*
 * Two static helpers: a connectivity check, and a long toast for showing an error message.
 */
package com.velbeno.dhammastream.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Helper {

    public static boolean isNetworkAvailable(Context c){
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the check answers false.
        return network != null && network.isConnected();
    }

    public static void showError(String message, Context c){
        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
    }
}
