package com.branetec.bean;

final class EngineDownloadThread extends Thread {
    final EngineLoader loader;
    
    @Override
    public final void run() {
        if (!EngineLoader.loading) {
            EngineLoader.downloadLibrary(loader);
        }
    }

    EngineDownloadThread(EngineLoader loader) {
        super();
        this.loader = loader;
    }
}
