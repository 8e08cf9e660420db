package com.alvonix.mynotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.OpenFileActivityOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Backs notes.db up into a chosen folder and restores the newest backup there; Google Drive
 * through DriveBackupManager.
 */
public class ActivityBackup extends AppCompatActivity {

    private String backupDir;
    private Uri treeUri;
    DriveBackupManager driveBackupManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        applyBackupDir(this, getSharedPreferences("prefs", MODE_PRIVATE).getString("path", null));
        onBackupDirChanged(this);

        findViewById(R.id.btn_choose_dir).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FileUtils.openDirectoryChooser(this);
            } else {
                FileUtils.showPathPicker(this);
            }
        });
        findViewById(R.id.btn_backup).setOnClickListener(v -> backup());
        findViewById(R.id.btn_restore).setOnClickListener(v -> restore());
        findViewById(R.id.btn_drive).setOnClickListener(v -> {
            if (FileUtils.isNetworkConnected(this)) {
                driveBackupManager = new DriveBackupManager(this, getDatabasePath("notes.db"));
            }
        });
    }

    static void applyBackupDir(ActivityBackup activity, String backupDir) {
        activity.backupDir = backupDir;
    }

    static void onBackupDirChanged(ActivityBackup activity) {
        ((TextView) activity.findViewById(R.id.txt_path)).setText(activity.backupDir);
        activity.findViewById(R.id.btn_backup).setEnabled(activity.backupDir != null);
        activity.findViewById(R.id.btn_restore).setEnabled(activity.backupDir != null);
    }

    private void backup() {
        String dbPath = getDatabasePath("notes.db").getPath();
        String backup = backupDir + "/" + new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date()) + "_notes.db";
        boolean done;
        if (treeUri != null) {
            done = FileUtils.exportDatabase(this, dbPath, backup, DocumentFile.fromTreeUri(this, treeUri));
        } else {
            done = FileUtils.copyFile(dbPath, backup);
        }
        if (!done) {
            FileUtils.showToast(this, getString(R.string.backup_failed));
        }
    }

    private void restore() {
        String[] names = new File(backupDir).list((dir, name) -> name.matches("\\d{8}_notes\\.db"));
        if (names == null || names.length == 0) {
            FileUtils.showToast(this, getString(R.string.no_backup));
            return;
        }
        if (!FileUtils.copyFile(backupDir + "/" + names[FileUtils.findLatestIndex(Arrays.asList(names))], getDatabasePath("notes.db").getPath())) {
            FileUtils.showToast(this, getString(R.string.restore_failed));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            treeUri = data.getData();
            String path = UriPathHelper.getPath(treeUri, this);
            getSharedPreferences("prefs", MODE_PRIVATE).edit().putString("path", path).apply();
            applyBackupDir(this, path);
            onBackupDirChanged(this);
        } else if (requestCode == 1454) {
            driveBackupManager.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == 520) {
            if (resultCode == RESULT_OK) {
                driveBackupManager.pickTaskSource.setResult((DriveId) data.getSerializableExtra(OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID));
            } else {
                driveBackupManager.pickTaskSource.setException(new Exception("No file selected"));
            }
        }
    }
}
