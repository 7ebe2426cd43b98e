package com.branetec.bean;

public interface EngineLoadListener {
    
    void onLoadFailed();
    
    void onProgress(int progress);
    
    void onLoaded();
    
}
