// Stand-in for KeepLive written for this project: the work that is kept alive.
package com.fanjun.keeplive.config;

public interface KeepLiveService {

    /**
     * Called on the main thread when the keep-alive work starts.
     */
    void onWorking();

    void onStop();
}
