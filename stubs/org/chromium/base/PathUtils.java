// Stand-in for Chromium's org.chromium.base.PathUtils (old signature, used by EngineLoader).
package org.chromium.base;

import android.content.Context;

public abstract class PathUtils {
    public static void setPrivateDataDirectorySuffix(String suffix, Context context) {
    }
}
