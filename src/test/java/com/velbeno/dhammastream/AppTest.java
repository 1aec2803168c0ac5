package com.velbeno.dhammastream;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbeno.dhammastream.Model.StreamPlayer;
import com.velbeno.dhammastream.Model.dhammaDB;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, with one-minute talks that prepare at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Every talk lasts one minute. The 0 passed below is the preparation delay, so prepare
     * finishes without advancing the clock.
     */
    protected static final int TALK_MS = 60000;
    protected MainActivity activity;

    @Before
    public void resetApp() {
        // The app's singletons outlive a test; each test starts as a fresh process would.
        ReflectionHelpers.setStaticField(StreamPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(dhammaDB.class, "instance", null);
        // The provider answers for every data source, so any URL a test plays gets the same
        // one-minute talk.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TALK_MS, 0));
    }

    protected MainActivity launch() {
        // setup drives the activity through create, start, resume and becoming visible before
        // returning.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    protected StreamPlayer player() {
        // This is the same instance the activity holds, because resetApp cleared the old one
        // before launch.
        return StreamPlayer.getInstance(activity);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as two frames would. */
    protected boolean drawerOpen() {
        idleFor(1000);
        activity.mDrawerLayout.computeScroll();
        activity.mDrawerLayout.computeScroll();
        idle();
        return activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    protected Fragment tab(int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Idling lets the pager attach the fragment, so its view exists when a test reads it.
        pager.setCurrentItem(position);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The list a fragment shows; the support library wraps a fragment's view in a frame. */
    protected static RecyclerView list(Fragment fragment) {
        return (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    protected RecyclerView sideList() {
        return activity.findViewById(R.id.sideList);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work a click posts, so a test's checks see its effects.
        idle();
    }

    /** Opens the first sayadaw, taps its talk at the given row and returns the talk's title. */
    protected String playFromDetail(int row) {
        // The detail opened by the tap is placed in R.id.container, which is where it is looked up
        // next.
        list(tab(0)).getChildAt(0).performClick();
        idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View talk = list(detail).getChildAt(row);
        talk.performClick();
        idle();
        // The title is read from the tapped row, so a test can compare it with the panel.
        return text(talk, R.id.titleText);
    }
}
