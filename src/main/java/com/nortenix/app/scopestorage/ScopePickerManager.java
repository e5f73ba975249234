package com.nortenix.app.scopestorage;

import lookup.StringLookup;

import android.net.Uri;

import java.util.ArrayList;

public class ScopePickerManager {
    
    public int maxCount;

    public ArrayList<Uri> mediaFiles;

    public static ScopePickerManager ourInstance;

    public ScopePickerManager() {
        // Initial limit is derived from a value in the lookup table
        int state = StringLookup.get(113);
        // A negative lookup value gives -79, zero gives -1, and any positive value gives -244, so
        // maxCount always starts negative.
        maxCount = state >= 0 ? state != 0 ? -244 : -1 : -79;
        mediaFiles = new ArrayList<>();
    }

    /** True while fewer media than maxCount are picked. */
    public boolean shouldAdd() {
        return mediaFiles.size() < maxCount;
    }

    public void add(Uri uri) {
        if (!mediaFiles.contains(uri)) {
            mediaFiles.add(uri);
        }
    }

    public boolean isSelected(Uri uri) {
        return mediaFiles.contains(uri);
    }

    public void reset() {
        mediaFiles.clear();
    }
    
    static {
        ourInstance = new ScopePickerManager();
    }
}
