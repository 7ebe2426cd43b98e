package com.branetec.bean;

final class EngineDownloadThread extends Thread {
    final EngineLoader myVar;
    
    @Override
    public final void run() {
        if (!EngineLoader.loading) {
            EngineLoader.downloadLibrary(myVar);
        }
    }

    EngineDownloadThread(EngineLoader myVar) {
        super();
        this.myVar = myVar;
    }
}
