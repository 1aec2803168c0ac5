/*
 * Picks a one-character badge from a title and maps that character to a color from the colorList
 * array.
 */
package com.velbeno.dhammastream.Utils;

import android.app.Activity;

import com.velbeno.dhammastream.R;

public class MyanmarTextManager {

    public static String getFirstChar(String title){
        if (title.equalsIgnoreCase("")){
            return "-";
        }
        for (int index= 0;  index < title.length(); index++) {
            String charString = String.valueOf(title.charAt(index));
            // Takes the first character in U+1000–U+1021, U+108F, U+1091 or U+1023, and folds the
            // last three to U+1014, U+100F and U+1000. If none is found, the title's first
            // character is used.
            if (charString.matches("[\u1000-\u1021\u108f\u1091\u1023]")){
                if (charString.equals("\u108f")) {
                    charString = "\u1014";
                } else if (charString.equals("\u1091")){
                    charString = "\u100f";
                } else if (charString.equals("\u1023")) {
                    charString = "\u1000";
                }
                return charString;
            }
        }
        return String.valueOf(title.charAt(0));
    }

    public static  int getColorFromCharacter(String character, Activity act){
        int [] colorList = act.getResources().getIntArray(R.array.colorList);
        // Formatting as hex and parsing back just yields the char code. For example, "-" is 45, so
        // with 8 colors it takes index 45 % 8 = 5.
        int number = Integer.parseInt(String.format("%04x", (int) character.charAt(0)), 16);
        int room = number % colorList.length;
        return colorList[room];
    }
}
