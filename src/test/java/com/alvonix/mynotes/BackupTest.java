/*
 * Tests the local backup screen against a temporary primary storage volume served by the
 * platform's external storage documents provider. They cover choosing the folder through a
 * document tree URI, copying notes.db into a dated file, restoring the newest copy, failure
 * toasts, the path picker for older Android versions, the date order of backup names, and turning
 * tree URIs into file paths.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.widget.TextView;

import com.alvonix.mynotes.model.TextNote;
import com.android.externalstorage.ExternalStorageProvider;
import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Authority for the tree URIs built below. They resolve because the provider is registered
     * under this name in mountStorage().
     */
    static final String STORAGE = "com.android.externalstorage.documents";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File storage;

    /** The device's primary storage volume and its documents provider, rooted at a folder here. */
    @Before
    public void mountStorage() throws Exception {
        // Created fresh for each test; the TemporaryFolder rule deletes it afterwards.
        storage = folder.newFolder("storage");
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // The volume id "primary" matches the "primary:" prefix of the tree document ids used
        // below, so those ids map onto this folder.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary", storage, "Internal storage",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        Robolectric.setupContentProvider(ExternalStorageProvider.class, STORAGE);
    }

    @Test
    public void backsUpIntoTheChosenFolderAndRestoresTheNewest() throws Exception {
        // A fresh database gives this first note row id 1, which deleteById(1) relies on later.
        App.database().insertNote(new TextNote(0, 0, "Milk", "buy milk"));
        ActivityController<ActivityMainNew> main = App.start();
        shadowOf(main.get()).clickMenuItem(R.id.action_backup);
        ActivityBackup backup = App.next(main.get(), ActivityBackup.class);

        File backups = new File(storage, "Backups");
        // The folder must exist, because its path is compared with the text the screen shows once
        // the tree URI is chosen.
        backups.mkdir();
        backup.findViewById(R.id.btn_choose_dir).performClick();
        // The last intent started for a result is the folder chooser. receiveResult answers it
        // under its own request code.
        Intent chooser = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(STORAGE, "primary:Backups")));
        assertEquals(backups.getPath(), ((TextView) backup.findViewById(R.id.txt_path)).getText().toString());

        backup.findViewById(R.id.btn_backup).performClick();
        // The copy is named with today's date as ddMMyyyy plus "_notes.db"; on 5 March 2021 that
        // is "05032021_notes.db".
        File copy = new File(backups, new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date()) + "_notes.db");
        assertArrayEquals(Files.readAllBytes(backup.getDatabasePath("notes.db").toPath()), Files.readAllBytes(copy.toPath()));

        // A one-byte file with an older date sits next to today's copy, so restore has to choose
        // by date. The check at the end passes only if the Milk note returns.
        Files.write(new File(backups, "01012001_notes.db").toPath(), new byte[]{1});
        App.database().deleteById(1);
        // The test relies on pausing and resuming to reload the cards from the database.
        main.pause().resume();
        assertEquals(Collections.emptyList(), App.cards(main.get()));
        backup.findViewById(R.id.btn_restore).performClick();
        main.pause().resume();
        assertEquals(Arrays.asList("Milk|buy milk"), App.cards(main.get()));
    }

    @Test
    public void backupAndRestoreThatCantBeWrittenOrReadAreShownAsFailed() throws Exception {
        App.database().insertNote(new TextNote(0, 0, "Milk", "buy milk"));
        // "Backups" is made a plain file rather than a folder, so copying into it cannot succeed.
        new File(storage, "Backups").createNewFile();
        ActivityBackup backup = Robolectric.buildActivity(ActivityBackup.class).setup().get();
        backup.findViewById(R.id.btn_choose_dir).performClick();
        shadowOf(backup).receiveResult(shadowOf(backup).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(STORAGE, "primary:Backups")));
        backup.findViewById(R.id.btn_backup).performClick();
        assertEquals(backup.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());

        // Opened again, the screen has the folder's path alone and copies into it.
        ShadowToast.reset();
        backup = Robolectric.buildActivity(ActivityBackup.class).setup().get();
        backup.findViewById(R.id.btn_backup).performClick();
        assertEquals(backup.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());

        // A directory named like a backup gives restore a candidate that cannot be read as a file.
        new File(storage, "01012001_notes.db").mkdir();
        ActivityBackup.applyBackupDir(backup, storage.getPath());
        backup.findViewById(R.id.btn_restore).performClick();
        assertEquals(backup.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pathPickerOfOlderAndroidsAlsoChoosesTheFolder() throws Exception {
        // Read permission is granted so the picker can list the storage folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityBackup backup = Robolectric.buildActivity(ActivityBackup.class).setup().get();
        FileUtils.showPathPicker(backup);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        // Marking the folder and pressing select confirms it as the pick.
        picker.markFiles(Collections.singletonList(storage.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        // The pick is saved under the key "path" in the "prefs" preferences and is also shown in
        // txt_path.
        assertEquals(storage.getPath(), backup.getSharedPreferences("prefs", 0).getString("path", null));
        assertEquals(storage.getPath(), ((TextView) backup.findViewById(R.id.txt_path)).getText().toString());
    }

    @Test
    public void latestBackupIsTheLatestDate() {
        // Names are dates in ddMMyyyy form. "01012021" is later than "31122020" though smaller as
        // text, so index 1 shows the comparison is by date.
        assertEquals(1, FileUtils.findLatestIndex(Arrays.asList("31122020", "01012021", "30122020")));
        assertEquals(1, FileUtils.findLatestIndex(Arrays.asList("28022021", "05032021", "04032021")));
        assertEquals(2, FileUtils.findLatestIndex(Arrays.asList("04032021", "03032021", "05032021")));
        // Both names start with the same date, and the first index is expected, so a tie keeps the
        // earlier entry.
        assertEquals(0, FileUtils.findLatestIndex(Arrays.asList("05032021a", "05032021b")));
    }

    @Test
    public void treeUriBecomesAPathOnItsVolume() {
        assertNull(UriPathHelper.getPath(null, RuntimeEnvironment.getApplication()));
        // A document id with an empty path maps to the volume root.
        assertEquals(storage.getPath(), path("primary:"));
        // The trailing slash is dropped, so "Backups/old/" becomes storage + "/Backups/old".
        assertEquals(storage.getPath() + "/Backups/old", path("primary:Backups/old/"));
        // A volume id with no volume mounted here gives "/".
        assertEquals("/", path("1234-ABCD:Backups"));
    }

    private static String path(String treeDocumentId) {
        // Builds a tree URI for the id under the STORAGE authority, then converts it back to a
        // file path.
        Uri tree = DocumentsContract.buildTreeDocumentUri(STORAGE, treeDocumentId);
        return UriPathHelper.getPath(tree, RuntimeEnvironment.getApplication());
    }
}
