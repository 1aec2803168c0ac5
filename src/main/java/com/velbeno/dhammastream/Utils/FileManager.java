/*
 * Saves, finds and deletes downloaded audio files in a "download" folder, and fetches a URL's
 * bytes while showing a progress dialog. writeFile, readFile and deleteFile all pick the same
 * root: external storage when it is mounted, otherwise the app's files directory. They also turn
 * every "/" in the name into "_", so passing the same URL to each reaches the same file.
 * downloadFromURL fetches the body with AsyncHttpClient and updates the shared dialog as bytes
 * arrive. It then saves the bytes through writeFile under the URL and reports to the caller's
 * dhammaDownloadFileHandler.
 */
package com.velbeno.dhammastream.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

public class FileManager {



    /**
     * Set by downloadFromURL. The callbacks read this field rather than a local, so they act on
     * whichever dialog the latest call created.
     */
    private ProgressDialog mProgressDialog = null;

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount makes the file methods fall
        // back to the app's files directory.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Skips the write when the file already exists, so a second download of the same name never
     * overwrites it. IO errors are printed and reported by returning false.
     */
    public boolean writeFile(String filename, byte [] data, Context c){

        File root = null;
        if (isExternalStorageWritable()) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = c.getFilesDir();
        }
        // mkdirs is needed on first use. If it fails, the FileOutputStream below throws
        // FileNotFoundException and false is returned.
        File dir = new File(root.getAbsolutePath() + "/download");
        dir.mkdirs();

        filename = filename.replaceAll("/", "_");

        File file = new File(dir, filename);
        if (!file.exists()) {

            try (FileOutputStream os = new FileOutputStream(file.getPath())) {
                os.write(data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    
    public void deleteFile(String filename, Context c){
        File root = null;
        if (isExternalStorageWritable()) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = c.getFilesDir();
        }
        File dir = new File(root.getAbsolutePath() + "/download");
        filename = filename.replaceAll("/", "_");
        File file = new File(dir, filename);
        if (file.exists()){
            boolean deleted = file.delete();
            if (deleted) {
                Log.i("FILEMANAGER", "DELETE FILE");
            } else {
                Log.i("FILEMANAGER", "DELETE FILE CANNOT");
            }
        }
    }

    /**
     * Returns the File without checking that it exists. An absolute path is used as it is; any
     * other name is mapped the way writeFile maps it.
     */
    public File readFile(String filename, Context c){
        File root = null;
        if (isExternalStorageWritable()) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = c.getFilesDir();
        }
        File file = null;
        if (filename.startsWith("/")){
            file = new File(filename);
        } else {
            File dir = new File(root.getAbsolutePath() + "/download");

            filename = filename.replaceAll("/", "_");
            file = new File(dir, filename);
        }

        return file;
    }

    public void downloadFromURL(final String MP3_URL, Activity context, final dhammaDownloadFileHandler fileHandler){
        AsyncHttpClient client = new AsyncHttpClient();
        final Activity c = context;
        // Responses whose content type is not in this list go to onFailure instead of onSuccess.
        String[] allowedContentTypes = new String[] { "application/zip", "audio/mpeg", "audio/x-mpeg-3", "video/mpeg", "video/x-mpeg" };

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Downloading");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays up until onSuccess or onFailure dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        client.get(MP3_URL, new BinaryHttpResponseHandler(allowedContentTypes) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                mProgressDialog.dismiss();
                FileManager manager = new FileManager();
                // writeFile keeps no state, so a fresh FileManager works here. The URL doubles as
                // the file name.
                if (manager.writeFile(MP3_URL, binaryData, c)) {
                    fileHandler.onSuccess();
                } else {
                    fileHandler.onFailure(new IOException("Can't save " + MP3_URL));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                mProgressDialog.dismiss();
                fileHandler.onFailure(error);
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // The long multiply keeps bytes times 100 from overflowing int. For example,
                // 30,000,000 of 60,000,000 bytes gives 3,000,000,000L / 60,000,000 = 50.
                mProgressDialog.setProgress((int) (bytesWritten * 100L / totalSize));
            }
        });
    }


    /**
     * onSuccess runs after the file is saved or already existed. onFailure gets either the HTTP
     * error or an IOException when saving fails.
     */
    public interface dhammaDownloadFileHandler {
        void onSuccess();
        void onFailure(Throwable error);
    }
}
