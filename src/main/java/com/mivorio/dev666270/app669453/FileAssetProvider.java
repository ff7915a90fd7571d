/*
 * Read-only content provider that exposes files in the app's assets as JPEG images. The URI path
 * without its leading slash is the asset name. query reports the name, an optional size and the
 * type, and the open methods return an asset descriptor. Inserts, updates and deletes change
 * nothing.
 */
package com.mivorio.dev666270.app669453;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Content provider for asset files.
 *
 */
public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate and shared by query and the open methods.
     */
    private AssetManager assetManager;

    /**
     * The failure text comes from the application's static resources and is formatted with the
     * URI.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG, whatever the asset's real content.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = this.getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Plain file opening returns null; content is served by the asset descriptor methods
        // below.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String fileName = uri.getPath().substring(1);
        long size = 0;
        if (fileName != null) {
            try {
                // openFd fails for compressed assets; the IOException is swallowed and size stays
                // 0.
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd(fileName);
                if (assetFileDescriptor != null) {
                    size = assetFileDescriptor.getLength();
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
            }
        }
        String[] columns = null;
        // A size of 0 drops the SIZE column rather than reporting zero bytes. The projection,
        // selection and sort arguments are ignored.
        if (size == 0) {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (size == 0) {
            Object[] row = new Object[3];
            // Display name and data both hold the last path segment, such as a.jpg.
            row[0] = uri.getLastPathSegment();
            row[1] = "image/jpeg";
            row[2] = uri.getLastPathSegment();
            cursor.addRow(row);
        } else {
            Object[] row = new Object[4];
            row[0] = uri.getLastPathSegment();
            row[1] = Long.valueOf(size);
            row[2] = "image/jpeg";
            row[3] = uri.getLastPathSegment();
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same name mapping as query. The MIME filter and options are not consulted, and any open
        // failure becomes a FileNotFoundException with the formatted message.
        String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assetManager.openFd(fileName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Same as openTypedAssetFile; the mode is not checked.
        String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assetManager.openFd(fileName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }
}
