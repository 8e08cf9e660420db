/*
 * Static helpers for the app's backup features, its views and its settings. findLatestIndex picks
 * the newest of several date-named entries. The path-picker and directory-chooser methods let the
 * user choose a backup location. exportDatabase and copyFile copy the database in 1024-byte
 * chunks, into a document tree or to a plain path, and DriveBackupManager uses copyFile to put a
 * restored download in place. The toast and analytics helpers read boolean flags from the private
 * "prefs.xml" store, while the chosen backup path is saved in the separate "prefs" store.
 */
package com.alvonix.mynotes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.documentfile.provider.DocumentFile;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * This class contains some utility functions.
 */
public class FileUtils {

    /**
     * Names must begin with a ddMMyyyy date: characters 0-1 are the day, 2-3 the month and 4-7 the
     * year. For ["15062020", "01012021", "20122020"], year 2021 wins at index 1 and index 2 loses
     * on year, so the result is 1. An empty list fails at files.get(0), and short or non-numeric
     * names throw from substring or parseInt.
     */
    static int findLatestIndex(List<String> files) {

        int latestIndex = 0;
        int year = Integer.parseInt(files.get(0).substring(4, 8));
        int month = Integer.parseInt(files.get(0).substring(2, 4));
        int day = Integer.parseInt(files.get(0).substring(0, 2));

        // Years are compared first, then months, then days, and each lower level is reached only
        // on a tie above it. A new best always records its month and day too, so later ties
        // compare against the right date. Equal dates keep the earlier index.
        for (int i=1; i < files.size(); i++)
        {
            if (Integer.parseInt(files.get(i).substring(4, 8)) > year)
            {
                year = Integer.parseInt(files.get(i).substring(4, 8));
                month = Integer.parseInt(files.get(i).substring(2, 4));
                day = Integer.parseInt(files.get(i).substring(0, 2));
                latestIndex = i;
            }
            else if (Integer.parseInt(files.get(i).substring(4, 8)) == year)
            {
                if (Integer.parseInt(files.get(i).substring(2, 4)) > month)
                {
                    month = Integer.parseInt(files.get(i).substring(2, 4));
                    day = Integer.parseInt(files.get(i).substring(0, 2));
                    latestIndex = i;
                }
                else if (Integer.parseInt(files.get(i).substring(2, 4)) == month)
                {
                    if (Integer.parseInt(files.get(i).substring(0, 2)) > day)
                    {
                        day = Integer.parseInt(files.get(i).substring(0, 2));
                        latestIndex = i;
                    }
                }
            }
        }
        return latestIndex;

    }

    /**
     * Returns the first child of the content frame, or the decor view's root when the frame is
     * missing or has no children.
     */
    static View findContentView(AppCompatActivity activity) {
        ViewGroup view = activity.findViewById(android.R.id.content);
        View contentView = view != null ? view.getChildAt(0) : null;
        if (contentView == null) {
            contentView = activity.getWindow().getDecorView().getRootView();
        }
        return contentView;
    }

    static void showToast(Context context, String text) {
        SharedPreferences settings = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // Toasts are on by default: only an explicit false for show_toasts silences them.
        if (settings.getBoolean("show_toasts", true))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void setAnalyticsEnabled(Context context) {
        //sharE usage data is opt-OUT!
        SharedPreferences settings = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // A missing share_usage_data key counts as true and enables collection; only a stored
        // false turns it off.
        if (!settings.getBoolean("share_usage_data", true)) {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
        }
        else
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }

    static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network gives null and so false; otherwise the result is that network's
        // connected state.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    static void showPathPicker(final ActivityBackup activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Directory-only, single-selection picker rooted at the file system root, opened at /mnt
        // and falling back to /mnt on errors.
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.DIR_SELECT;
        properties.root = new File("/");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;

        FilePickerDialog dialog = new FilePickerDialog(activity, properties);
        dialog.setPositiveBtnName("Ok");
        dialog.setTitle(activity.getString(R.string.path_dlg_title));

        dialog.setDialogSelectionListener(files -> {

            // Single mode makes files[0] the one chosen directory. It is saved under "path" before
            // ActivityBackup applies it and reacts to the change.
            String backupDir = files[0];

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("path", backupDir);
            editor.apply();

            ActivityBackup.applyBackupDir(activity, backupDir);
            ActivityBackup.onBackupDirChanged(activity);

        });
        dialog.show();
    }

    static void openDirectoryChooser(ActivityBackup activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Opens the system document-tree picker inside a chooser, with request code 9999 for the
        // activity's result handler.
        activity.startActivityForResult(Intent.createChooser(intent, "Choose directory"), 9999);
    }

    /** Returns false, after logging the error, if the backup could not be written. */
    public static boolean exportDatabase(Context context, String dbPath, String dstDir, DocumentFile dir) {
        InputStream inputChannel = null;
        OutputStream outputChannel = null;
        Uri fileId;
        DocumentFile dbDir;
        // The last path segment is the file name that is searched for and set in the tree:
        // "a/b/notes.db" gives "notes.db".
        String dstFile = dstDir.substring(dstDir.lastIndexOf('/') + 1);

        try {
            File directory = new File(dstDir);
            if (!directory.exists())
                directory.mkdirs();

            inputChannel = new FileInputStream(dbPath);

            // Check if file exists prior to writing, if so then replace it
            if (dir.findFile(dstFile) != null && dir.findFile(dstFile).exists()) {
                dir.findFile(dstFile).delete();
            }

            // The document is created with MIME type "db" and the full dstDir as its name, then
            // renamed to the last segment. If createFile returns null, the resulting exception is
            // caught below and gives false.
            dbDir = dir.createFile("db", dstDir);
            dbDir.renameTo(dstDir.substring(dstDir.lastIndexOf('/') + 1));
            fileId = dbDir.getUri();

            outputChannel = context.getContentResolver().openOutputStream(fileId);

            byte[] buffer = new byte[1024];
            int read;
            // Each chunk is written as it is read, until read returns -1 at the end of the source.
            while ((read = inputChannel.read(buffer)) != -1) {
                outputChannel.write(buffer, 0, read);
            }
            inputChannel.close();

            // Write the output file
            outputChannel.flush();
            outputChannel.close();
            return true;

        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // Any exception, such as a missing dbPath or an output URI that cannot be opened, is
            // logged and gives false. This block closes whatever streams were opened and swallows
            // close errors.
            try {
                if (inputChannel != null) inputChannel.close();
                if (outputChannel != null) outputChannel.close();
            } catch (IOException e) { }
        }
        return false;

    }

    /**
     * dstDir is the full destination file path. Only its parent directories are created, and an
     * existing file is overwritten. Errors are logged, not thrown, and give false.
     */
    public static boolean copyFile(String dbPath, String dstDir) {
        InputStream inputChannel = null;
        OutputStream outputChannel = null;

        try {
            // getParentFile is null for a bare file name, and then no directories are created.
            File directory = new File(dstDir).getParentFile();
            if (directory != null && !directory.exists())
                directory.mkdirs();

            inputChannel = new FileInputStream(dbPath);
            // FileOutputStream truncates an existing file, so a shorter source leaves none of the
            // old bytes behind.
            outputChannel = new FileOutputStream(dstDir);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputChannel.read(buffer)) != -1) {
                outputChannel.write(buffer, 0, read);
            }
            inputChannel.close();
            // Write the output file
            outputChannel.flush();
            outputChannel.close();
            return true;
        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // Streams already closed on the success path are closed again here; close errors are
            // ignored so they cannot change the return value.
            try {
                if (inputChannel != null) inputChannel.close();
                if (outputChannel != null) outputChannel.close();
            } catch (IOException e) { }
        }
        return false;
    }

    public static void deleteBackup(DocumentFile oldDir, String oldFile) {
        // findFile returns null when oldFile is not in oldDir, so a missing file raises
        // NullPointerException here; the result of delete is not returned.
        oldDir.findFile(oldFile).delete();
    }

}
