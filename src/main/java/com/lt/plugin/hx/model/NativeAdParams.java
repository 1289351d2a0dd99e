package com.lt.plugin.hx.model;

import com.lt.plugin.IPluginModel;

/**
 * Plugin model of a native ad call: remove takes it away, preloadAD only loads it; top is its
 * margin in dp, width and height its size, style the ad's style.
 */
public class NativeAdParams implements IPluginModel
{
    public boolean remove;
    public boolean preloadAD;
    public int top;
    /**
     * Any size, top or style left unset stays at Java's default of 0.
     */
    public int width;
    public int height;
    public int style;
}
