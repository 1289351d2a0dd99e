package com.qq.e.o.net.model;

/**
 * Head of every message to the servers: the message code that says what the body is.
 */
public class MessageHead {
    private int code;

    /**
     * The code is fixed here with no setter, e.g. 101002 for an ad log.
     */
    public MessageHead(int code) {
        this.code = code;
    }
}
