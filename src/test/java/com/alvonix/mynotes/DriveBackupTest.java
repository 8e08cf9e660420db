/*
 * Tests the Google Drive backup flow from the backup screen. The system property drive.dir points
 * Drive storage at a temporary folder, where each stored file has a sibling ".properties" file
 * holding its title. The tests sign in, answer the upload or download dialog, and check the
 * uploaded bytes, the restored note, the failure toasts and the state after a cancelled sign-in.
 */
package com.alvonix.mynotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alvonix.mynotes.model.TextNote;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.OpenFileActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {

    @Rule
    public TemporaryFolder drive = new TemporaryFolder();

    private ActivityController<ActivityMainNew> main;

    private ActivityBackup backup;

    @Before
    public void openBackupScreen() {
        // Set before the screen opens, so every Drive read and write in the test lands in this
        // folder.
        System.setProperty("drive.dir", drive.getRoot().getPath());
        // Gives notes.db a row to upload. As the first row it has id 1, which the upload test
        // deletes.
        App.database().insertNote(new TextNote(0, 0, "Milk", "buy milk"));
        main = App.start();
        shadowOf(main.get()).clickMenuItem(R.id.action_backup);
        backup = App.next(main.get(), ActivityBackup.class);
    }

    /** Presses Google Drive and answers the sign-in as Google's account screen would. */
    private void signIn(Intent answer) {
        backup.findViewById(R.id.btn_drive).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(backup).getNextStartedActivityForResult();
        // The screen must start sign-in under this request code, since the answer below comes back
        // under it.
        assertEquals(1454, signIn.requestCode);
        // A null answer is sent as RESULT_CANCELED with no data, which models a failed sign-in.
        shadowOf(backup).receiveResult(signIn.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        App.idle();
    }

    private void signInAndPress(int button) {
        // Extras carrying a default account and a success status, so the screen reads the sign-in
        // as successful.
        signIn(new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After sign-in the screen asks what to do: the positive button uploads and the neutral
        // one downloads, as the tests below use them.
        assertEquals(backup.getString(R.string.drive_dlg_text), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        App.idle();
    }

    @Test
    public void uploadsNotesDbAndDownloadsItBack() throws Exception {
        signInAndPress(DialogInterface.BUTTON_POSITIVE);
        // The upload goes out through an IntentSender request with this code.
        assertEquals(11111, shadowOf(backup).getLastIntentSenderRequest().requestCode);
        File[] metadata = drive.getRoot().listFiles((dir, name) -> name.endsWith(".properties"));
        // Exactly one metadata file means exactly one upload.
        assertEquals(1, metadata.length);
        Properties properties = new Properties();
        properties.load(new FileInputStream(metadata[0]));
        assertEquals("notes.db", properties.getProperty("title"));
        // The uploaded bytes sit in the file named like the metadata file without ".properties".
        File uploaded = new File(metadata[0].getPath().replace(".properties", ""));
        assertArrayEquals(Files.readAllBytes(backup.getDatabasePath("notes.db").toPath()), Files.readAllBytes(uploaded.toPath()));

        App.database().deleteById(1);
        main.pause().resume();
        assertEquals(Collections.emptyList(), App.cards(main.get()));

        downloadTheOnlyFile();
        main.pause().resume();
        assertEquals(Arrays.asList("Milk|buy milk"), App.cards(main.get()));
    }

    /** Presses Download and picks the one backup that Drive's screen lists. */
    private void downloadTheOnlyFile() {
        signInAndPress(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.IntentSenderRequest pick = shadowOf(backup).getLastIntentSenderRequest();
        assertEquals(520, pick.requestCode);
        // send() starts the picker activity, which the test then takes from the application's
        // started activities.
        pick.send();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenFileActivity screen = Robolectric.buildActivity(OpenFileActivity.class, picker).setup().get();
        ListView files = (ListView) shadowOf(screen).getContentView();
        assertEquals(1, files.getCount());
        shadowOf(files).performItemClick(0);
        // Robolectric does not connect the two activities, so the picker's result code and intent
        // are handed to the backup screen by hand under 520.
        shadowOf(backup).callOnActivityResult(520, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        App.idle();
    }

    @Test
    public void failedUploadAndDownloadAreShown() throws Exception {
        // Listed, but its bytes are gone.
        Files.write(drive.newFile("gone.properties").toPath(), "title=notes.db\nmimeType=text/plain\n".getBytes());
        downloadTheOnlyFile();
        assertEquals(backup.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());

        // Drive can't store a new file here.
        System.setProperty("drive.dir", drive.newFile("full").getPath());
        signInAndPress(DialogInterface.BUTTON_POSITIVE);
        assertEquals(backup.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSignInDisablesDrive() {
        signIn(null);
        // A cancelled sign-in leaves Drive turned off on the screen's backup manager.
        assertTrue(backup.driveBackupManager.driveDisabled);
    }
}
