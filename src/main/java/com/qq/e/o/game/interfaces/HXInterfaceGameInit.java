/*
 * Init result callbacks: initSuccess receives an app id string, while initFail takes nothing.
 */
package com.qq.e.o.game.interfaces;

/**
 * 游戏初始化接口
 */
public interface HXInterfaceGameInit {
    void initSuccess(String appId);

    void initFail();
}
