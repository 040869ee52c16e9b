/*
 * Copies an asset into memory in 4 KB chunks and returns it as text. The stream stays in a field
 * after loadAssetsFile; close releases it, skips a missing one and resets the field, so calling it
 * twice is harmless.
 */
package com.ixvodor.core.tools;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files out of the app's assets.
 */
public class AndroidFile {
    private final Activity activity;
    private InputStream in;

    public AndroidFile(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the asset's text as UTF-8, or null when it can't be read.
     */
    public String loadAssetsFile(String path) {
        try {
            in = activity.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read gives -1 at the end and never 0 for a non-empty buffer, so the loop stops only
            // there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all chunks, keeps a UTF-8 character that is split across two
            // reads whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            BXLogTools.DebugForceLog("loadAssetsFile fail:" + path + " e:" + e);
            return null;
        }
    }

    public void close() {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        in = null;
    }
}
