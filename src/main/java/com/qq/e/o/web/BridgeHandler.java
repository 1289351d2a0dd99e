package com.qq.e.o.web;

/**
 * Native handler of one call that the page makes through the bridge.
 */
public interface BridgeHandler {
    /**
     * This runs on the main thread. data is the page's text as sent.
     */
    void handler(String data, CallBackFunction function);
}
