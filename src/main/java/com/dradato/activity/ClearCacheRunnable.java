package com.dradato.activity;

import android.os.Environment;

import java.io.File;

class ClearCacheRunnable implements Runnable {
    final ClearActivity activity;

    ClearCacheRunnable(final ClearActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Deletes only the direct entries of the external "cache" folder. Message 1 is sent whether or
     * not the folder existed.
     */
    @Override
    public void run() {
        activity.cacheFile = new File(Environment.getExternalStorageDirectory(),
                "cache");
        // listFiles gives null for a file or an unreadable folder, which is left as it is.
        if (!activity.cacheFile.exists() || activity.cacheFile.listFiles() == null) {
        } else {
            for (File file : activity.cacheFile.listFiles())
                file.delete();
        }
        activity.handler.sendEmptyMessage(1);
    }
}
