/*
 * Drives the player through the launched app's UI: each test starts a talk from the detail list,
 * or seeds history and favourites through dhammaDB, then clicks the panel, tab and side-list
 * views. It checks the player's PlayStage, URL and title against the panel, drawer and lists. The
 * side list shows history until favListButton switches it to favourites, and historyButton
 * switches it back. idleFor(TALK_MS) stands for one talk's running time, so the tests can check
 * what plays next.
 */
package com.velbeno.dhammastream;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.velbeno.dhammastream.Model.DB.RealmHistory;
import com.velbeno.dhammastream.Model.StreamPlayer.PlayStage;
import com.velbeno.dhammastream.Model.dhammaDB;

import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlayerTest extends AppTest {

    @Test
    public void playingATalkFillsHistoryDrawerAndPanel() {
        launch();
        // The returned title is the value that the stored history, the panel and the side list are
        // all expected to repeat.
        String title = playFromDetail(1);

        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        // History is read from the database, not from the UI, so the stored row and the panel are
        // checked separately.
        RealmResults<RealmHistory> history = dhammaDB.getShareInstance(activity).getAllHistory();
        assertEquals(1, history.size());
        assertEquals(title, history.get(0).getTitleName());
        assertEquals(player().getCurrentURL(), history.get(0).getUrl());
        assertTrue(drawerOpen());
        assertEquals(title, text(R.id.playTitle));
        assertEquals(history.get(0).getAuthorName(), text(R.id.playArtist));
        // The play button is labelled with the action it would take next, so it reads pause while
        // a talk plays.
        assertEquals(activity.getString(R.string.pause), text(R.id.playButton));
        // One play makes one history row, and the side list, on history by default, mirrors it as
        // a single child.
        assertEquals(1, sideList().getChildCount());
        assertEquals(title, text(sideList().getChildAt(0), R.id.titleText));
    }

    @Test
    public void panelPausesResumesAndPlaysAgainAfterStop() {
        launch();
        playFromDetail(0);
        click(R.id.playButton);
        assertEquals(PlayStage.PAUSE, player().getPlayStage());
        assertEquals(activity.getString(R.string.play), text(R.id.playButton));
        // The player keeps its MediaPlayer while paused, since isPlaying is called on it here.
        assertFalse(player().mediaPlayer.isPlaying());

        click(R.id.playButton);
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertTrue(player().mediaPlayer.isPlaying());

        // After stop, the panel's play button is expected to restart the same talk, so its URL is
        // kept for comparison.
        String url = player().getCurrentURL();
        player().stop();
        click(R.id.playButton);
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertEquals(url, player().getCurrentURL());
        assertEquals(activity.getString(R.string.pause), text(R.id.playButton));
    }

    @Test
    public void panelFavouriteTogglesTabAndSideList() {
        launch();
        String title = playFromDetail(0);
        // The tab's list is taken once, before any change, so the test expects that same view to
        // update in place.
        RecyclerView favTab = list(tab(2));
        // Switching the side list to favourites first makes it start empty, so the favourite
        // toggle's effect shows there.
        click(R.id.favListButton);
        assertEquals(0, sideList().getChildCount());

        click(R.id.favButton);
        assertEquals(1, favTab.getChildCount());
        assertEquals(title, text(favTab.getChildAt(0), R.id.titleText));
        assertEquals(1, sideList().getChildCount());
        assertEquals(title, text(sideList().getChildAt(0), R.id.titleText));
        assertEquals(activity.getString(R.string.remove_fav), text(R.id.favButton));

        // A second click removes the favourite, which empties both lists and restores the add
        // label.
        click(R.id.favButton);
        assertEquals(0, favTab.getChildCount());
        assertEquals(0, sideList().getChildCount());
        assertEquals(activity.getString(R.string.add_fav), text(R.id.favButton));
    }

    @Test
    public void favouritesTabRowPlaysItsTalk() {
        // The favourite is inserted after launch, so the tab must pick up the change without
        // another launch.
        dhammaDB.getShareInstance(launch()).insertFav("Sayadaw", "Metta", "http://media.example.org/metta.mp3");
        RecyclerView favTab = list(tab(2));
        assertEquals("Sayadaw", text(favTab.getChildAt(0), R.id.authorText));

        favTab.getChildAt(0).performClick();
        idle();
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertEquals("http://media.example.org/metta.mp3", player().getCurrentURL());
        assertEquals("Metta", text(R.id.playTitle));
        assertTrue(drawerOpen());
    }

    @Test
    public void sideListSwitchesPlaysOnAndRepeats() {
        dhammaDB db = dhammaDB.getShareInstance(launch());
        db.insertHistory("Sayadaw", "One", "http://media.example.org/one.mp3");
        db.insertHistory("Sayadaw", "Two", "http://media.example.org/two.mp3");
        db.insertFav("Sayadaw", "Fav", "http://media.example.org/fav.mp3");
        // idle lets the lists refresh from the three inserts before their children are counted.
        idle();
        RecyclerView side = sideList();
        assertEquals(2, side.getChildCount());
        click(R.id.favListButton);
        assertEquals(1, side.getChildCount());
        assertEquals("Fav", text(side.getChildAt(0), R.id.titleText));
        click(R.id.historyButton);
        // Titles are read from the rows rather than assumed, so the test does not depend on the
        // history's sort order.
        String first = text(side.getChildAt(0), R.id.titleText);
        String second = text(side.getChildAt(1), R.id.titleText);

        side.getChildAt(0).performClick();
        idle();
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertEquals(first, player().getTitle());
        assertTrue(side.getChildAt(0).isSelected());

        // When the first talk ends, the player moves on to the next row of the side list, and the
        // panel follows it.
        idleFor(TALK_MS);
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertEquals(second, player().getTitle());
        assertEquals(second, text(R.id.playTitle));

        // With repeat off, the end of the last row stops the player.
        idleFor(TALK_MS);
        assertEquals(PlayStage.STOP, player().getPlayStage());

        // With repeat on, the last row (index 1) ends and play wraps around to row 0, the first
        // title.
        click(R.id.repeatButton);
        side.getChildAt(1).performClick();
        idleFor(TALK_MS);
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
        assertEquals(first, player().getTitle());
    }

    @Test
    public void repeatWithAnEmptySideListStops() {
        launch();
        playFromDetail(0);
        // The side list is switched to the empty favourites list before repeat is turned on, so
        // there is no next talk when this one ends.
        click(R.id.favListButton);
        click(R.id.repeatButton);
        idleFor(TALK_MS);
        assertEquals(PlayStage.STOP, player().getPlayStage());
        // Stopping at the end of the list also releases the MediaPlayer, so no reference is kept.
        assertNull(player().mediaPlayer);
    }

    @Test
    public void bufferingMovesTheSecondaryProgress() {
        launch();
        playFromDetail(0);
        MediaPlayer mediaPlayer = player().mediaPlayer;
        // MediaPlayer has no getter for the listener, so reflection reads the private field where
        // Android keeps the one that the player registered.
        MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(mediaPlayer, "mOnBufferingUpdateListener");
        listener.onBufferingUpdate(mediaPlayer, 40);
        // The buffering percent, 40, is expected on the seek bar as it is, unscaled.
        assertEquals(40, ((SeekBar) activity.findViewById(R.id.seekBar)).getSecondaryProgress());
    }
}
