/*
 * Extends MediaPlayer to remember whether its source is a URL and, for URL sources, check network
 * availability before prepareAsync and start. With no connection it shows a no-connection error
 * through Helper instead of calling the superclass. File-descriptor sources clear the stored path,
 * so they always proceed.
 */
package com.velbeno.dhammastream;

import android.content.Context;
import android.media.MediaPlayer;

import com.velbeno.dhammastream.Utils.Helper;

import java.io.FileDescriptor;
import java.io.IOException;

public class dhPlayer extends MediaPlayer {
    private Context c = null;
    /**
     * An empty string marks a local descriptor or an unset source, and the network check is
     * skipped for it.
     */
    private String playerDataSource = "";
    public dhPlayer(Context context) {
        super();
        this.c = context;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        this.playerDataSource = path;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd);
        this.playerDataSource = "";
    }

    @Override
    public void start() throws IllegalStateException {
        // Proceeds when the source is local, no context is set, or the network is up; for a URL
        // source with no connection, the error is shown and the player stays in its current state.
        if(this.playerDataSource.equals("")||this.c == null||Helper.isNetworkAvailable(this.c))
            super.start();
        else if(!this.playerDataSource.equals("")&&this.c != null)
            Helper.showError(this.c.getResources().getString(R.string.no_connection), this.c);
        else
            super.start();

    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // When the network check fails, preparation never begins, so onPrepared is never called
        // and playback never starts.
        if(this.playerDataSource.equals("")||this.c == null||Helper.isNetworkAvailable(this.c))
            super.prepareAsync();
        else if(!this.playerDataSource.equals("")&&this.c != null)
            Helper.showError(this.c.getResources().getString(R.string.no_connection), this.c);
        else
            super.prepareAsync();
    }
}
