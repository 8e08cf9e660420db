/*
 * Converts a storage-access tree URI into a filesystem path. The tree's document id is split at
 * colons into a volume id and a path inside the volume. The volume id is resolved to a mount path
 * through reflection over the StorageManager volume list. getPath then joins the two parts with
 * exactly one separator between them.
 */
package com.alvonix.mynotes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

final class UriPathHelper {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getTreeDocumentPath(Uri treeUri) {
        final String docId = DocumentsContract.getTreeDocumentId(treeUri);
        final String[] split = docId.split(":");
        // An id with nothing after the colon, such as "primary:", splits into one part, so the
        // root separator is returned.
        if ((split.length >= 2) && (split[1] != null)) {
            return split[1];
        } else {
            return File.separator;
        }
    }
    /**
     * For example, id "primary:Docs/Notes/" with a primary volume at "/vol/" has both trailing
     * separators trimmed and gives "/vol/Docs/Notes". Id "primary:" gives just "/vol".
     */
    static String getPath(final Uri treeUri, Context c) {
        if (treeUri == null) {
            return null;
        }
        String volumePath = getVolumePath(getVolumeId(treeUri), c);
        if (volumePath == null) {
            // An unresolved volume yields the bare separator, not null.
            return File.separator;
        } else {
            if (volumePath.endsWith(File.separator)) {
                volumePath = volumePath.substring(0, volumePath.length() - 1);
            }
        }
        String documentPath = getTreeDocumentPath(treeUri);
        if (documentPath.endsWith(File.separator)) {
            documentPath = documentPath.substring(0, documentPath.length() - 1);
        }
        String fullPath = "";
        if (documentPath.length() > 0) {
            if (documentPath.startsWith(File.separator)) {
                fullPath = volumePath + documentPath;
            } else {
                fullPath = volumePath + File.separator + documentPath;
            }
        } else {
            fullPath = volumePath;
        }
        return fullPath;
    }
    @SuppressLint("ObsoleteSdkInt")
    private static String getVolumePath(final String volumeId,
                                        Context c) {
        // Below Lollipop no lookup is tried and the result is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        try {
            final StorageManager mStorageManager =
                    (StorageManager) c.getSystemService(Context.STORAGE_SERVICE);
            // The volume list and the StorageVolume methods are reached by reflection, and any
            // exception along the way is swallowed, ending in null.
            final Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            final Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            final Method getUuid = storageVolumeClazz.getMethod("getUuid");
            final Method getPath = storageVolumeClazz.getMethod("getPath");
            final Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
            final Object result = getVolumeList.invoke(mStorageManager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                final Object storageVolumeElement = Array.get(result, i);
                final String uuid = (String) getUuid.invoke(storageVolumeElement);
                // The id "primary" matches the primary volume; any other id must equal a volume's
                // UUID. The first match in list order wins.
                final Boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);
                // primary volume?
                if (primary && "primary".equals(volumeId)) return (String) getPath
                        .invoke(storageVolumeElement);
                // other volumes?
                if (uuid != null && uuid.equals(
                        volumeId)) return (String) getPath.invoke(storageVolumeElement);
            }
        } catch (Exception  ignored) {}
        return null;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getVolumeId(Uri treeUri) {
        final String docId = DocumentsContract.getTreeDocumentId(treeUri);
        final String[] split = docId.split(":");
        if (split.length > 0) return split[0];
        else return null;
    }
}
