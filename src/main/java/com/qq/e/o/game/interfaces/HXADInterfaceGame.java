/*
 * Callbacks for a game closing, with its id and time in game, and for the list page closing.
 */
package com.qq.e.o.game.interfaces;

public interface HXADInterfaceGame {

    /**
     * 游戏关闭
     */
    void gameClose(int gameId,int timeInGame);

    /**
     * 游戏列表页关闭
     */
    void gameListClose();
}
