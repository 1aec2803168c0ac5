/*
 * Chooses a font asset by device maker: a manufacturer of "samsung", in any letter case, gets one
 * file and every other device gets the other. Each call creates a new Typeface.
 */
package com.velbeno.dhammastream.Model;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

public class Zawgyi {
    public static Typeface getZawgyi(Context c){
        // get font
        Typeface zawgyi;
        String manufacturer = Build.MANUFACTURER;
        if(manufacturer.toLowerCase().equals("samsung"))
                zawgyi = Typeface.createFromAsset(c.getAssets(), "fonts/samsung.ttf");
        else
                zawgyi = Typeface.createFromAsset(c.getAssets(), "fonts/smartzg.ttf");

        return zawgyi;
    }
}
