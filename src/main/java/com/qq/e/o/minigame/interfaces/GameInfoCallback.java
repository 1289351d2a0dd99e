/*
 * Receives game-close results and the game list closing; the home fragment calls onGameListClose
 * when it is destroyed.
 */
package com.qq.e.o.minigame.interfaces;

public interface GameInfoCallback {
    void onGameClose(int type, int adType, double coinRewardAmount, int userCancel);

    void onGameListClose();
}
