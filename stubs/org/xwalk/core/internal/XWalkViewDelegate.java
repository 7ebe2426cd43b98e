// Stand-in for Crosswalk's org.xwalk.core.internal.XWalkViewDelegate; EngineLoader sets sLibraryLoaded by reflection.
package org.xwalk.core.internal;

class XWalkViewDelegate {
    private static boolean sLibraryLoaded;
}
