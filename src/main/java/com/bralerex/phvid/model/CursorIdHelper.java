/*
 * Returns the _ID column of the cursor's current row as a decimal string; a missing _ID column
 * throws.
 */
package com.bralerex.phvid.model;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorIdHelper {

    public static String formatId(Cursor cursor) {
        long mItemId = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID));
        return mItemId + "";
    }
}
