/*
 * Tests the saving of talks: downloading, playing the saved copy, deleting it, and playing
 * offline. A loopback HttpServer serves one fixed body of 4096 bytes under a chosen Content-Type.
 * Downloads finish asynchronously, so the tests poll until a toast appears. FileManager.readFile
 * locates the saved copy for each check, and the After method stops the server that a test
 * started.
 */
package com.velbeno.dhammastream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.velbeno.dhammastream.Model.StreamPlayer.PlayStage;
import com.velbeno.dhammastream.Model.dhammaDB;
import com.velbeno.dhammastream.Utils.FileManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SavedTalksTest extends AppTest {

    /**
     * The talk's body, shared by every test; its length is sent as the Content-Length of each
     * response.
     */
    private static final byte[] TALK = new byte[4096];
    private HttpServer server;

    @After
    public void stopServer() {
        // Only serve sets the server, so this is null in tests that never start one.
        if (server != null) {
            server.stop(0);
        }
    }

    /** A loopback server that answers every path with the talk, as the given content type. */
    private String serve(final String contentType) throws Exception {
        Arrays.fill(TALK, (byte) 7);
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the URL's /talks/saved.mp3 path is answered too.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // Sending the headers with the known length must come before the body is written; the
            // stream is then closed to end the exchange.
            exchange.sendResponseHeaders(200, TALK.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(TALK);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/talks/saved.mp3";
    }

    private File saved(String url) {
        return new FileManager().readFile(url, RuntimeEnvironment.getApplication());
    }

    /** Puts the talk in the history and plays it from the side list. */
    private void playFromSideList(String url) {
        dhammaDB.getShareInstance(launch()).insertHistory("Sayadaw", "Saved", url);
        idle();
        // Child 0 is expected to be the talk that was just inserted.
        sideList().getChildAt(0).performClick();
        idle();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, which is about five seconds, and calls idle each
        // round so that work posted to the main looper runs. On timeout it returns quietly and
        // leaves the caller's asserts to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @Test
    public void downloadSavesTheTalkAndPlaysTheSavedCopy() throws Exception {
        String url = serve("audio/mpeg");
        playFromSideList(url);
        // Before the download the talk streams from the network, and the button offers download.
        assertFalse(player().isPlayingFile());
        assertEquals(activity.getString(R.string.download), text(R.id.downloadButton));

        click(R.id.downloadButton);
        // The download finishes off the test thread, so its toast is the sign that it is done.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(TALK, Files.readAllBytes(saved(url).toPath()));
        assertEquals(activity.getString(R.string.delete), text(R.id.downloadButton));

        // Clicking the same row again now plays the saved file instead of the stream.
        sideList().getChildAt(0).performClick();
        idle();
        assertTrue(player().isPlayingFile());
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
    }

    @Test
    public void downloadOfAnotherContentTypeFails() throws Exception {
        // A body with a non-audio Content-Type must be refused: some other toast appears, no file
        // is written and the label stays download.
        String url = serve("text/html");
        playFromSideList(url);
        click(R.id.downloadButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved(url).exists());
        assertEquals(activity.getString(R.string.download), text(R.id.downloadButton));
    }

    @Test
    public void deleteRemovesTheSavedCopyAndReleasesThePlayer() {
        String url = "http://media.example.org/talks/saved.mp3";
        // The saved copy is written directly, so this URL is never fetched and no server is
        // needed.
        new FileManager().writeFile(url, TALK, RuntimeEnvironment.getApplication());
        playFromSideList(url);
        assertTrue(player().isPlayingFile());
        assertEquals(activity.getString(R.string.delete), text(R.id.downloadButton));

        // With a saved copy, the same button deletes it, releases the player and resets both
        // labels.
        click(R.id.downloadButton);
        assertFalse(saved(url).exists());
        assertNull(player().mediaPlayer);
        assertEquals(PlayStage.STOP, player().getPlayStage());
        assertEquals(activity.getString(R.string.play), text(R.id.playButton));
        assertEquals(activity.getString(R.string.download), text(R.id.downloadButton));
    }

    @Test
    public void offlineRefusesStreamsButPlaysSavedCopies() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        playFromDetail(0);
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // The stream is refused, yet the player keeps the refused talk's URL, which the next lines
        // rely on.
        assertEquals(PlayStage.STOP, player().getPlayStage());

        // Writing a file under that URL gives the talk a saved copy, which the player may use
        // without a network.
        new FileManager().writeFile(player().getCurrentURL(), TALK, activity);
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        list(detail).getChildAt(0).performClick();
        idle();
        assertTrue(player().isPlayingFile());
        assertEquals(PlayStage.PLAYING, player().getPlayStage());
    }
}
