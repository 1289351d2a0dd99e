package com.qq.e.o.game;

import com.qq.e.o.game.interfaces.HXADInterfaceGame;

/**
 * Holds the host's game delegate, which HXADActivityGameList tells when a game or the list closes.
 */
public class HXADGameH5 {
    private static final HXADGameH5 INSTANCE = new HXADGameH5();
    public HXADInterfaceGame cp_game_delegate;

    public static HXADGameH5 getInstance() {
        return INSTANCE;
    }
}
