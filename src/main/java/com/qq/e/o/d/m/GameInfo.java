package com.qq.e.o.d.m;

/**
 * A game of the ad server's game list.
 */
public class GameInfo {
}
