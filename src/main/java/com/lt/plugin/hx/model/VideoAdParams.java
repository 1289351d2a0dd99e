package com.lt.plugin.hx.model;

import com.lt.plugin.IPluginModel;

/**
 * Plugin model of a video ad call: preloadAD only loads the video, a later call shows it.
 */
public class VideoAdParams implements IPluginModel
{
    /**
     * Left unset, this is false, so the video is loaded and shown in one call.
     */
    public boolean preloadAD;
}
