package com.qq.e.o.net.model;

/**
 * Asks for the group page of the reward video ads (105001).
 */
public class AdZTRequest {
}
