package com.branetec.bean;

public interface PageListener {
    
    void onScrollStarted();
    
    void onPageSelected(int page);
    
    void onScrollStopped();
    
}
