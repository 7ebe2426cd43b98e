// Stand-in for Chromium's org.chromium.base.library_loader.LibraryLoader; EngineLoader sets mLoaded by reflection.
package org.chromium.base.library_loader;

public class LibraryLoader {
    private static LibraryLoader sInstance;
    private boolean mLoaded;

    public static synchronized LibraryLoader get(int libraryProcessType) {
        if (sInstance == null) sInstance = new LibraryLoader();
        return sInstance;
    }
}
