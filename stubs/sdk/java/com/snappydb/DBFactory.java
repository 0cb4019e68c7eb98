// Stand-in for SnappyDB's DBFactory: open(context, name) opens the named key-value store, kept
// as files under the app's files dir (files/snappydb/<name>/), creating it if needed.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    private DBFactory() {
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        if (context == null || dbName == null || dbName.isEmpty() || dbName.contains("/")) {
            throw new SnappydbException("cannot open database " + dbName);
        }
        File dir = new File(new File(context.getFilesDir(), "snappydb"), dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("cannot create " + dir);
        }
        return new DB(dir);
    }
}
