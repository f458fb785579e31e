/*
 * Stand-in for the watch's module-data provider (authority com.brirevan.moduledata), part of the
 * watch's system that cannot be had here: not the real provider. It keeps a "display" value per module
 * (0 or 2 shown, 1 hidden), set by insert with "module" and "display", and answers queries whose
 * selection is "module=<id>" with that row, or with no row.
 */
package com.brirevan.moduledata;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ModuleDataProvider extends ContentProvider {
    private final Map<Integer, Integer> display = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int module = Integer.parseInt(selection.substring(selection.indexOf('=') + 1).trim());
        MatrixCursor cursor = new MatrixCursor(new String[]{"module", "display"});
        if (display.containsKey(module)) {
            cursor.addRow(new Object[]{module, display.get(module)});
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        display.put(values.getAsInteger("module"), values.getAsInteger("display"));
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
