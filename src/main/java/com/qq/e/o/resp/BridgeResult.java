package com.qq.e.o.resp;

/**
 * The page's report that its bridge is ready.
 */
public class BridgeResult {
    /**
     * A boolean, so unset reads as false, meaning not ready.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
