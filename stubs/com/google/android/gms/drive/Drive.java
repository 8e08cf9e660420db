/*
 * Stand-in for the Google Drive API, a server that can't be had here. Its files live in a folder
 * of this machine, set by the system property "drive.dir": each file's bytes under an id, with
 * "id.properties" holding its title and mimeType.
 */
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public class Drive {

    public static final Scope e = new Scope("https://www.googleapis.com/auth/drive.file");

    public static DriveClient a(Context context, GoogleSignInAccount account) {
        return new DriveClient(context);
    }

    public static DriveResourceClient b(Context context, GoogleSignInAccount account) {
        return new DriveResourceClient();
    }

    static File folder() {
        File folder = new File(System.getProperty("drive.dir", new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
        folder.mkdirs();
        return folder;
    }
}
