/*
 * Robolectric tests of the launched activity. They check the three tab titles, the sayadaw rows
 * with their first-character badge and colour, and opening a sayadaw's talks and going back. The
 * row counts of 3, 2 and 2 reflect the bundled catalogue.
 */
package com.velbeno.dhammastream;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velbeno.dhammastream.Utils.MyanmarTextManager;
import com.velbeno.dhammastream.fragment.details.dhammaDetailFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsTabsAndSayadaws() {
        launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
            // Prints the titles so a failing run shows what the pager produced.
            System.out.println("tab: " + titles[i]);
        }
        assertEquals(activity.getString(R.string.tayar), titles[0]);
        assertEquals(activity.getString(R.string.payaik), titles[1]);
        assertEquals(activity.getString(R.string.fav), titles[2]);

        RecyclerView sayadaws = list(tab(0));
        // Three entries are expected under the first tab's catalogue array.
        assertEquals(3, sayadaws.getChildCount());
        for (int i = 0; i < sayadaws.getChildCount(); i++) {
            View row = sayadaws.getChildAt(i);
            System.out.println("row: [" + text(row, R.id.colorTxt) + "] " + text(row, R.id.titleText));
        }
        View first = sayadaws.getChildAt(0);
        String badge = text(first, R.id.colorTxt);
        // The badge must hold the first character of the row's title, and its background colour
        // must be the one MyanmarTextManager derives from that badge.
        assertEquals(MyanmarTextManager.getFirstChar(text(first, R.id.titleText)), badge);
        int colour = ((ColorDrawable) first.findViewById(R.id.colorTxt).getBackground()).getColor();
        assertEquals(MyanmarTextManager.getColorFromCharacter(badge, activity), colour);
        // The second tab's array is expected to have two rows.
        assertEquals(2, list(tab(1)).getChildCount());
    }

    @Test
    public void tappingSayadawOpensTalksAndBackReturns() {
        launch();
        RecyclerView sayadaws = list(tab(0));
        String sayadaw = text(sayadaws.getChildAt(1), R.id.titleText);
        sayadaws.getChildAt(1).performClick();
        idle();

        // Opening a sayadaw places its detail fragment in the container view.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(detail instanceof dhammaDetailFragment);
        assertEquals(sayadaw, ((dhammaDetailFragment) detail).detailData.optString("name"));
        assertEquals(2, list(detail).getChildCount());
        // isShown confirms the detail list is actually visible, not only attached.
        assertTrue(detail.getView().isShown());

        activity.onBackPressed();
        idle();
        // Back pops the detail fragment and leaves the container empty.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
