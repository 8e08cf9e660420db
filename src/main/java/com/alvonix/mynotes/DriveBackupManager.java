/*
 * Backs up and restores the notes database file through Google Drive for an activity. Construction
 * checks Play services and the last signed-in account. A missing or expired account launches
 * sign-in, and its completed task continues in handleSignInResult; a valid account goes straight
 * to initDriveClients. The backup dialog appears only after initDriveClients has set both Drive
 * clients, and uploadBackup and restoreBackup rely on those clients being set. Upload streams
 * dbFile into new Drive contents and opens the create-file screen, while restore opens the file
 * picker, downloads the chosen file into the cache and copies it over dbFile.
 */
package com.alvonix.mynotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.drive.CreateFileActivityOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.drive.b.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveBackupManager {

	/**
	 * Set to true when sign-in fails in handleSignInResult, and cleared before a fresh sign-in
	 * attempt.
	 */
	boolean driveDisabled = false;
	/**
	 * Each requestFileSelection call recreates this source, which is package-visible. The task it
	 * hands out finishes only once a result or error is set on it.
	 */
	TaskCompletionSource<DriveId> pickTaskSource;
	private AppCompatActivity activity;
	private File dbFile;

	private DriveResourceClient resourceClient;
	private DriveClient driveClient;
	private GoogleSignInClient signInClient;

	  DriveBackupManager(AppCompatActivity activity, File dbFile) {

		this.activity = activity;
		this.dbFile = dbFile;

		if (getPlayServicesStatus(activity) == ConnectionResult.SUCCESS) {

			GoogleSignInAccount gsa = GoogleSignIn.getLastSignedInAccount(activity.getApplicationContext());

			// A null or expired account starts sign-in, so the Drive clients come from
			// handleSignInResult rather than from here.
			if (gsa == null || gsa.isExpired()) {
				driveDisabled = false;
				signIn();
			} else if (!driveDisabled) {
				initDriveClients(gsa);
			} else {
				Toast.makeText(activity, "Drive facility currently disabled", Toast.LENGTH_SHORT).show();
			}

		} else if (getPlayServicesStatus(activity) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			Toast.makeText(activity, "You should update your Google Play services", Toast.LENGTH_SHORT).show();
		}

	}

	private Task<DriveId> requestFileSelection(OpenFileActivityOptions openOptions) {

		pickTaskSource = new TaskCompletionSource<>();

		  // The picker is launched with request code 520 once the intent-sender task finishes;
		  // getResult throws if obtaining the sender failed.
		  driveClient.newOpenFileActivityIntentSender(openOptions)
				.continueWith(intentSender -> {
					activity.startIntentSenderForResult(intentSender.getResult(), 520, null, 0, 0, 0);
					return null;
				});

		return pickTaskSource.getTask();
	}

	/**
	 * Both clients are built from the account before the dialog is shown, so every successful
	 * sign-in ends at that dialog.
	 */
	private void initDriveClients(GoogleSignInAccount gsa) {

		driveClient = Drive.a(activity.getApplicationContext(), gsa);
		resourceClient = Drive.b(activity.getApplicationContext(), gsa);

		showBackupDialog(activity);
	}

	private void downloadDriveFile(DriveFile file) {

		// 268435456: open the file read-only
		resourceClient.openFile(file, 268435456).continueWithTask(task -> {
			DriveContents contents = task.getResult();

			// The download goes first into a cache file named notes.db, truncated if present, so
			// dbFile is only replaced after the whole stream has been read.
			File tempDb = new File(activity.getCacheDir(), "notes.db");
			if (!tempDb.exists()) {
				tempDb.createNewFile();
			}
			try (FileOutputStream fos = new FileOutputStream(tempDb); InputStream is = contents.f()) {
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452
				// bytes before read returns -1.
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				// From API 21 the copy uses FileUtils.copyFile, and a false result becomes an
				// IOException, which fails the task and reaches the failure listener. Older
				// versions run dd and wait for it without checking its exit status.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (!FileUtils.copyFile(tempDb.getPath(), dbFile.getPath())) {
						throw new IOException("Copy to " + dbFile + " failed");
					}
				} else {
					Runtime.getRuntime()
							.exec(new String[]{"dd", "if=" + tempDb.getPath(), "of=" + dbFile.getPath()})
							.waitFor();
				}

			}
			tempDb.delete();

			// The returned task becomes the chain's result, so its failure also reaches the
			// failure listener below.
			return resourceClient.a(contents);
		}).addOnFailureListener(e -> {
			Log.e("###", "Restore failed", e);
			Toast.makeText(activity, R.string.restore_failed, Toast.LENGTH_SHORT).show();
		});
	}

	private GoogleSignInClient buildSignInClient() {

		// Adds the scope Drive.e to the default sign-in set; the client is built on the
		// application context.
		GoogleSignInOptions GOOGLE_OPTIONS =
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
						.requestScopes(Drive.e)
						.build();

		return  GoogleSignIn.getClient(activity.getApplicationContext(), GOOGLE_OPTIONS);
	}

	private Task<DriveId> selectBackupFile() {

		OpenFileActivityOptions.Builder openOptionsBuilder = new OpenFileActivityOptions.Builder();
		// The picker is limited to text/plain, the same MIME type uploadBackup gives the backup,
		// so earlier uploads stay selectable.
		openOptionsBuilder.setSelectionFilter(b_2.a(com.google.android.gms.drive.b.c_2.b, "text/plain"));
		openOptionsBuilder.setActivityTitle("Select the backup to restore!");
		OpenFileActivityOptions openOptions = openOptionsBuilder.a();
		return requestFileSelection(openOptions);
	}

	private void signIn() {

		signInClient = buildSignInClient();
		startSignInActivity();
	}

	private void startSignInActivity() {
		Intent signInIntent = signInClient.getSignInIntent();
		// The result comes back to the activity under request code 1454; handleSignInResult takes
		// the resulting account task.
		activity.startActivityForResult(signInIntent, 1454);
	}

	void uploadBackup() {

		// The upload runs entirely as chained tasks: new contents are created, dbFile is copied
		// into them, and then the create-file screen's sender is fetched.
		Task<DriveContents> createContentsTask = resourceClient.h();

		Task<IntentSender> newCreateFileTask = createContentsTask.continueWithTask(task -> {

			DriveContents contents = task.getResult();
			OutputStream os = contents.e();

			try(FileInputStream is = new FileInputStream(dbFile)) {
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = is.read(buffer)) > 0) {
					os.write(buffer, 0, len);
				}
			}

			// The Drive file is named after dbFile and tagged text/plain, which matches the
			// restore picker's filter.
			MetadataChangeSet mt = new MetadataChangeSet.Builder()
					.b(dbFile.getName())
					.a("text/plain")
					.a(false)
					.a();

			CreateFileActivityOptions changeSet = new CreateFileActivityOptions.Builder()
					.setInitialDriveContents(contents)
					.setInitialMetadata(mt)
					.a();

			return driveClient.newCreateFileActivityIntentSender(changeSet);
		});

		// Both listeners are tied to the activity, so they are dropped when it stops. A send
		// failure and an earlier task failure both end in the same backup_failed toast.
		newCreateFileTask.addOnSuccessListener(activity, intentSender -> {
			try {
				activity.startIntentSenderForResult(intentSender, 11111, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				Log.e("###", "Upload failed", e);
				Toast.makeText(activity, R.string.backup_failed, Toast.LENGTH_SHORT).show();
			}
		});

		newCreateFileTask.addOnFailureListener(activity, e -> {
			Log.e("###", "Upload failed", e);
			Toast.makeText(activity, R.string.backup_failed, Toast.LENGTH_SHORT).show();
		});

	}

	public void showBackupDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.drive_dlg_title));
		builder.setMessage(context.getString(R.string.drive_dlg_text));
		builder.setCancelable(true);
		builder.setPositiveButton(context.getString(R.string.drive_dlg_upload),
				(dialog, id) -> uploadBackup()
		);
		builder.setNeutralButton(context.getString(R.string.drive_dlg_download),
				(dlgInt, id) -> {
					restoreBackup();
					dlgInt.cancel();
				}
		);
		builder.setNegativeButton("Close",
				(dialog, id) -> dialog.cancel()
		);
		builder.create().show();
	}

	/**
	 * The constructor compares this code with SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED; any
	 * other value leaves Drive unset with no message.
	 */
	int getPlayServicesStatus(Context context) {
		return c.d.a.a.d.e.a().c(context);
	}

	void restoreBackup() {

		Task<DriveId> openTask = selectBackupFile();

		// The picked id is turned into a DriveFile for downloadDriveFile; a failed pick is only
		// logged, with no toast.
		openTask.addOnSuccessListener(activity, driveId -> downloadDriveFile(driveId.b()));

		openTask.addOnFailureListener(activity, e -> Log.e("###", "No file selected", e));
	}

	/**
	 * Success builds the clients and shows the dialog; failure sets driveDisabled so the flag
	 * records the refusal.
	 */
	void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
		completedTask.
				addOnSuccessListener(this::initDriveClients)
				.addOnFailureListener(e -> {
					driveDisabled = true;
					Log.d("###", e.getMessage());
				});
	}

}
