package com.qq.e.o.net.model;

/**
 * What travels to and from the servers: the head and the body, each as JSON text.
 */
public class MessageEnvelope {
    private String head;
    private String body;
    /**
     * Starts at 0. The class only stores it and never counts it up.
     */
    private int retryCount;

    public void setHead(String head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
