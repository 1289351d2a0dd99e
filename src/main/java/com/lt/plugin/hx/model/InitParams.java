package com.lt.plugin.hx.model;

import com.lt.plugin.IPluginModel;

/**
 * Plugin model of the ad SDK's init: the app's channel and cp ids, and whether to ask for the
 * storage permissions first.
 */
public class InitParams implements IPluginModel
{
    /**
     * Both ids are kept exactly as given; this model does not check them.
     */
    public String chid;
    public String cpid;
    public boolean _perm;
}
