/*
 * Turns a gallery image Uri into a file path. A file: Uri gives its path directly. On KITKAT and
 * later, document Uris are decoded by provider authority: external storage primary volume,
 * downloads, or media. Any other content: Uri is queried for its DATA column. Every other case
 * yields null.
 */
package com.seltaza.igas.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 相册图片工具类
 */
public class PhotoUtils {

    /**
     * 相册返回的Uri转为文件路径，取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // DocumentsContract exists only from KITKAT, so older devices skip straight to the scheme
        // checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // docId形如 primary:DCIM/xx.jpg
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Example: "primary:DCIM/a.jpg" becomes the external storage directory plus
                    // "/DCIM/a.jpg". A non-primary volume falls through to null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The downloads document id must be a number; any other id throws
                    // NumberFormatException and yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // docId形如 image:1234
                String[] split = docId.split(":");
                // The part after the colon is matched against _id in the external images table.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried as is.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row. It gives null when there are no rows or any
     * exception occurs, and closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no such column; the catch
                // below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.e("PhotoUtils", "getDataColumn: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
