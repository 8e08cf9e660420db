/*
 * Stand-in (see Drive): the open-file and create-file screens.
 */
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DriveClient {

    private final Context context;

    DriveClient(Context context) {
        this.context = context;
    }

    /** Opens OpenFileActivity over the files that match the options' filter. */
    public Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions options) {
        Intent intent = new Intent(context, OpenFileActivity.class)
                .putExtra("title", options.title)
                .putExtra("field", options.filter.a)
                .putExtra("value", options.filter.b);
        return Tasks.forResult(PendingIntent.getActivity(context, 520, intent, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
    }

    /** Stores the initial contents under the initial metadata at once; the screen then only closes. */
    public Task<IntentSender> newCreateFileActivityIntentSender(CreateFileActivityOptions options) {
        try {
            File file = File.createTempFile("drive", "", Drive.folder());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(options.contents.out.toByteArray());
            }
            try (FileOutputStream out = new FileOutputStream(file.getPath() + ".properties")) {
                options.metadata.properties.store(out, null);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Intent intent = new Intent(context, OpenFileActivity.class);
        return Tasks.forResult(PendingIntent.getActivity(context, 11111, intent, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
    }
}
