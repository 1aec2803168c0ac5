/*
 * Hosts three pager tabs and a drawer that holds the player panel and a side list, and keeps that
 * panel in step with the StreamPlayer instance. The activity registers as the player's listener
 * and the seek bar's listener. Two local broadcast receivers refresh the side list, the favourites
 * tab and the panel on "historyEvent" and "favEvent". updatePanel rereads everything from the
 * player and the database on each call, so handlers that change playback or storage call it
 * afterwards. Receivers are registered at the end of onCreate and removed in onDestroy.
 */
package com.velbeno.dhammastream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velbeno.dhammastream.Model.StreamPlayer;
import com.velbeno.dhammastream.Model.Zawgyi;
import com.velbeno.dhammastream.Model.dhammaDB;
import com.velbeno.dhammastream.Utils.FileManager;
import com.velbeno.dhammastream.Utils.Helper;
import com.velbeno.dhammastream.adapter.sidBarListAdapter;
import com.velbeno.dhammastream.adapter.tabFragmentPagerAdapter;
import com.velbeno.dhammastream.fragment.tabs.playlistFragment;

import java.io.IOException;

/**
 * The tabs, and a drawer on the left with the player's panel and the history or favourites list.
 */
public class MainActivity extends FragmentActivity implements StreamPlayer.StreamPlayerListener, SeekBar.OnSeekBarChangeListener {

    public DrawerLayout mDrawerLayout;
    private tabFragmentPagerAdapter tabAdapter;
    private sidBarListAdapter sideListAdapter;
    private StreamPlayer player;
    private FileManager fileManager = new FileManager();
    private TextView playTitle;
    private TextView playArtist;
    private SeekBar seekBar;
    private Button playButton;
    private ToggleButton repeatButton;
    private Button favButton;
    private Button downloadButton;

    /**
     * Reloads the drawer's history on each "historyEvent" broadcast, then refreshes the panel from
     * the player.
     */
    private BroadcastReceiver historyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sideListAdapter.updateHistory();
            updatePanel();
        }
    };

    /**
     * Favourites show in three places, so one broadcast refreshes the side list, the tab at
     * position 2 and the panel's favourite button. The cast holds only while the pager adapter
     * returns a playlistFragment for position 2.
     */
    private BroadcastReceiver favReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sideListAdapter.updateFav();
            ((playlistFragment) tabAdapter.getItem(2)).updateFavList();
            updatePanel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Built before the receivers are registered, because favReceiver reaches into this
        // adapter.
        tabAdapter = new tabFragmentPagerAdapter(getSupportFragmentManager(), this);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(tabAdapter);

        // Both labels use the typeface from Zawgyi.getZawgyi, so titles and artists from the
        // catalogue render in it.
        Typeface zawgyi = Zawgyi.getZawgyi(this);
        playTitle = findViewById(R.id.playTitle);
        playArtist = findViewById(R.id.playArtist);
        playTitle.setTypeface(zawgyi);
        playArtist.setTypeface(zawgyi);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        playButton = findViewById(R.id.playButton);
        repeatButton = findViewById(R.id.repeatButton);
        favButton = findViewById(R.id.favButton);
        downloadButton = findViewById(R.id.downloadButton);

        RecyclerView sideList = findViewById(R.id.sideList);
        sideList.setLayoutManager(new LinearLayoutManager(this));
        sideListAdapter = new sidBarListAdapter(this, sideList);
        sideList.setAdapter(sideListAdapter);

        // getInstance hands back one shared player, and setPlayListener routes its callbacks below
        // to this activity.
        player = StreamPlayer.getInstance(this);
        player.setPlayListener(this);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // Registered only after both adapters exist, since each receiver dereferences them on its
        // first event.
        broadcasts.registerReceiver(historyReceiver, new IntentFilter("historyEvent"));
        broadcasts.registerReceiver(favReceiver, new IntentFilter("favEvent"));
        // With no talk loaded, the current URL is null and the favourite and download buttons
        // start disabled.
        updatePanel();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // Unregistering stops later broadcasts from touching this destroyed activity's views.
        broadcasts.unregisterReceiver(historyReceiver);
        broadcasts.unregisterReceiver(favReceiver);
        super.onDestroy();
    }

    /**
     * Shows the current talk, the player's stage and whether the talk is a favourite or saved.
     */
    private void updatePanel(){
        String url = player.getCurrentURL();
        playTitle.setText(player.getTitle());
        playArtist.setText(player.getArtist());
        // Only PLAYING shows Pause, and every other stage shows Play, which matches the branches
        // in onPlayClick.
        playButton.setText(player.getPlayStage() == StreamPlayer.PlayStage.PLAYING ? R.string.pause : R.string.play);
        // The favourite lookup is by artist and title, not by URL.
        boolean fav = dhammaDB.getShareInstance(this).isFav(player.getArtist(), player.getTitle());
        favButton.setText(fav ? R.string.remove_fav : R.string.add_fav);
        // Without a current URL there is nothing to favourite or download, so both buttons are
        // disabled.
        favButton.setEnabled(url != null);
        downloadButton.setText(isSaved() ? R.string.delete : R.string.download);
        downloadButton.setEnabled(url != null);
    }

    /**
     * Whether the current talk has a saved copy.
     */
    private boolean isSaved(){
        String url = player.getCurrentURL();
        // A null URL short-circuits before readFile is called.
        return url != null && fileManager.readFile(url, this).exists();
    }

    public void onPlayClick(View v){
        StreamPlayer.PlayStage stage = player.getPlayStage();
        // PLAYING pauses, PAUSE resumes, and any other stage restarts the current URL. With no
        // URL, only the panel is refreshed.
        if (stage == StreamPlayer.PlayStage.PLAYING) {
            player.pause();
        } else if (stage == StreamPlayer.PlayStage.PAUSE) {
            player.resume();
        } else if (player.getCurrentURL() != null) {
            try {
                player.restartPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed restart only prints the stack trace and shows a toast, so the stage
                // stays as it was.
                Helper.showError(getString(R.string.cant_play), this);
            }
        }
        updatePanel();
    }

    public void onFavClick(View v){
        // No updatePanel call here; the button label changes only when favReceiver runs.
        dhammaDB.getShareInstance(this).saveOrRemoveFav(player.getArtist(), player.getTitle(), player.getCurrentURL());
    }

    public void onSideListClick(View v){
        // Any view other than favListButton passes false.
        sideListAdapter.setFavList(v.getId() == R.id.favListButton);
    }

    /**
     * Saves the current talk, or deletes its saved copy.
     */
    public void onDownloadClick(View v){
        // A saved copy is deleted through the player. Otherwise a download starts, and the panel
        // is refreshed only when it succeeds.
        if (isSaved()) {
            player.deleteFile();
            updatePanel();
            return;
        }
        fileManager.downloadFromURL(player.getCurrentURL(), this, new FileManager.dhammaDownloadFileHandler() {
            @Override
            public void onSuccess() {
                Toast.makeText(MainActivity.this, R.string.saved, Toast.LENGTH_LONG).show();
                updatePanel();
            }

            @Override
            public void onFailure(Throwable error) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to the toast.
                Helper.showError(String.valueOf(error.getMessage()), MainActivity.this);
            }
        });
    }

    @Override
    public void onBeforeStartPlaying(MediaPlayer mp) {
        // Both bars are cleared so a new talk does not show the previous talk's progress or
        // buffer.
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    @Override
    public void onStartPlaying(MediaPlayer mp) {
        updatePanel();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percentage goes straight into the secondary progress.
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The side list picks the next talk, and the repeat toggle's state is passed along with
        // the request.
        sideListAdapter.next(repeatButton.isChecked());
        updatePanel();
    }

    @Override
    public void onError(MediaPlayer mp) {
        Helper.showError(getString(R.string.cant_play), this);
        updatePanel();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    /**
     * A drag seeks to the same share of the talk.
     */
    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (player.mediaPlayer != null) {
            // Maps the bar's share onto the talk length. With 60000 ms, progress 25 and max 100,
            // this gives 60000*25/100 = 15000 ms. Multiplying first matters, because 25/100 alone
            // would truncate to 0.
            player.mediaPlayer.seekTo(player.mediaFileLengthInMilliseconds * bar.getProgress() / bar.getMax());
        }
    }
}
