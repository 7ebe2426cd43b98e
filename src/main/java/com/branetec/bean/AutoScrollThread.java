package com.branetec.bean;

final class AutoScrollThread extends Thread {
    final DebugFlags myVar;
    
    @Override
    public final void run() {
        if (!DebugFlags.loading) {
            DebugFlags.downloadLibrary(myVar);
        }
    }

    AutoScrollThread(DebugFlags myVar) {
        super();
        this.myVar = myVar;
    }
}
