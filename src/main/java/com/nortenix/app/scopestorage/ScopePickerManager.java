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

    public native boolean shouldAdd();

    public native void add(Uri uri);

    public native boolean isSelected(Uri uri);

    public native void reset();
    
    static {
        System.loadLibrary("dilates");
        // The instance is created only after the native library has loaded, so its native methods
        // can be called from the start.
        ourInstance = new ScopePickerManager();
    }
}
