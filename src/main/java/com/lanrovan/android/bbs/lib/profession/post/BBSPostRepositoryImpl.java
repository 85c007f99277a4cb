/*
 * Keeps the intent the post screen was started with and a text for each image file, held in a
 * HashMap keyed by File.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BBSPostRepositoryImpl implements BBSPostContract.BBSPostRepository {

    private Intent intent;
    private Map<File, String> fileTexts = new HashMap<>();


    BBSPostRepositoryImpl() {

    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public int getCount() {
        return fileTexts == null ? 0 : fileTexts.size();
    }

    @Override
    public void putText(File file, String text) {
        // Files are equal when their paths are equal, so the map keeps at most one text for each
        // path, and the newest text wins.
        if (fileTexts.containsKey(file)) {
            fileTexts.remove(file);
        }
        fileTexts.put(file, text);
    }

    @Override
    public String getTextForPath(String contentPath) {
        // A linear scan that compares absolute paths, so a File key given as a relative path still
        // matches its absolute form; it returns "" rather than null when nothing matches.
        for (Map.Entry<File, String> fileTextEntry : fileTexts.entrySet()) {
            if (TextUtils.equals(fileTextEntry.getKey().getAbsolutePath(), contentPath)) {
                return fileTextEntry.getValue();
            }
        }
        return "";
    }

    @Override
    public Map<File, String> getTexts() {
        // Returns the live map, so any change a caller makes shows up in getCount and in later
        // lookups.
        return fileTexts;
    }
}
