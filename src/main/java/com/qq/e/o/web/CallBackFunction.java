package com.qq.e.o.web;

/**
 * Answers the page's call: data goes to the page's callback of that call.
 */
public interface CallBackFunction {
    /**
     * Each call runs the page's callback again.
     */
    void onCallBack(String data);
}
