/*
 * Plays one audio track at a time through a dhPlayer, reading a local copy when the FileManager
 * finds an existing file for the URL and streaming the URL otherwise. playWithURL releases any
 * previous player, builds and configures a new one, and registers this object for buffering,
 * completion and error callbacks. It then prepares asynchronously, and playback starts in the
 * prepared callback. current_stage records STOP, PAUSE or PLAYING and is changed both by the
 * control methods and by player callbacks. Events are forwarded to one optional
 * StreamPlayerListener, and getInstance shares a single instance built from the first Activity it
 * receives.
 */
package com.velbeno.dhammastream.Model;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.velbeno.dhammastream.Utils.FileManager;
import com.velbeno.dhammastream.dhPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class StreamPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Created on the first getInstance call and returned from then on.
     */
    private static StreamPlayer instance = null;
    private String currentURL;
    public MediaPlayer mediaPlayer = null;
    public String TAG = "MEDIA_PLAYER";
    /**
     * Set from getDuration only when preparation finishes, so it stays 0 before the first track
     * and holds the previous track's length while a new one prepares.
     */
    public int mediaFileLengthInMilliseconds = 0;

    private String title;
    private String artist;
    private StreamPlayerListener player_listener;

    public Context activity;
    /**
     * True when the current track was loaded from a local file rather than streamed from its URL.
     */
    private boolean playingFile = false;
    private PlayStage current_stage = PlayStage.STOP;
    private FileManager fm = new FileManager();

    public PlayStage getCurrentStage(){
        return this.current_stage;
    }
    public boolean isPlayingFile(){
        return this.playingFile;
    }
    public enum PlayStage {
        STOP,
        PAUSE,
        PLAYING
    }
    public StreamPlayer(Activity ac){
        this.activity = ac;
    }
    /**
     * Marks playback stopped and notifies the listener; returning false reports the error as
     * unhandled, so MediaPlayer goes on to call onCompletion as well.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

        this.current_stage = PlayStage.STOP;
        if (this.player_listener!=null) this.player_listener.onError(mediaPlayer);
        return false;
    }

    public PlayStage getPlayStage(){
        return this.current_stage;
    }

    public void setPlayListener(StreamPlayerListener listener){
        this.player_listener = listener;
    }

    public interface StreamPlayerListener {
        void onBeforeStartPlaying(MediaPlayer mp);
        void onStartPlaying(MediaPlayer mp);
        void onBufferingUpdate(MediaPlayer mp, int percent);
        void onCompletion(MediaPlayer mp);
        void onError(MediaPlayer mp);
    }

    /**
     * Later calls return the existing instance and ignore their argument.
     */
    public static StreamPlayer getInstance(Activity activity){
        if (instance == null)
            instance = new StreamPlayer(activity);
        return instance;
    }
    public String getCurrentURL(){
        return this.currentURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Rebuilds the player from currentURL, so playback restarts from the beginning rather than
     * from the paused position.
     */
    public void restartPlayer() throws IOException{
        this.playWithURL(this.currentURL);
    }
    public void playWithURL(String url) throws IOException {
        // The old player is stopped and released before a new one is created, so two players never
        // hold decoder and stream resources at once.
        killPlayer();
        // Whether the file FileManager returns for this URL exists decides between local playback
        // and streaming.
        File fileChecking = fm.readFile(url, this.activity);
        boolean internal = fileChecking.exists();
        this.currentURL = url;

        mediaPlayer = new dhPlayer(this.activity);

        if (internal) {
            this.playingFile = true;
            // The player takes its own reference to the descriptor, so the stream can be closed as
            // soon as setDataSource returns; dhPlayer also clears its stored path here, which
            // skips its network check.
            FileInputStream fileInputStream = new FileInputStream(fileChecking.getAbsolutePath());
            mediaPlayer.setDataSource(fileInputStream.getFD());
            fileInputStream.close();
        } else {
            this.playingFile = false;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
        }	// Tells that you will be playing an online media

        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Runs before prepareAsync, so the listener can configure the new player before it starts.
        if (this.player_listener!=null) this.player_listener.onBeforeStartPlaying(mediaPlayer);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                mediaPlayer.start();
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                current_stage = PlayStage.PLAYING;
                if (player_listener!=null) player_listener.onStartPlaying(mediaPlayer);

            }
        });
        // Returns at once and leaves current_stage unchanged; it becomes PLAYING only in
        // onPrepared.
        mediaPlayer.prepareAsync();
    }
    /**
     * With no player, for example after stop or before any track, this does nothing.
     */
    public void pause(){
        if(this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.current_stage = PlayStage.PAUSE;

        }
    }
    public void resume(){
        if(this.mediaPlayer != null) {
            this.mediaPlayer.start();
            this.current_stage = PlayStage.PLAYING;
        }
    }
    /**
     * Releases the player after stopping it, so a later resume does nothing until playWithURL is
     * called again.
     */
    public void stop(){
        if(this.mediaPlayer != null){
            this.mediaPlayer.stop();
            this.current_stage = PlayStage.STOP;
            this.killPlayer();
        }
    }
    /**
     * The player is released before FileManager deletes the file for currentURL, so the local copy
     * is no longer in use when it is removed.
     */
    public void deleteFile(){
        this.killPlayer();
        this.current_stage = PlayStage.STOP;
        this.fm.deleteFile(this.currentURL, this.activity);
    }

    /**
     * Setting the field to null is what makes pause, resume and stop no-ops afterwards.
     */
    private void killPlayer() {
        if(this.mediaPlayer != null){
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int i) {
        if (this.player_listener!=null) this.player_listener.onBufferingUpdate(mp, i);
    }

    /**
     * Sets STOP but keeps the player allocated until the next playWithURL, stop or deleteFile.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        this.current_stage = PlayStage.STOP;
        if (this.player_listener!=null) this.player_listener.onCompletion(mp);
    }

}
