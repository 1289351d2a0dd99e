package com.lt.plugin.ht.model;

import com.lt.plugin.IPluginModel;

/**
 * Plugin model holding the alias to bind; null or empty when the caller wants it deleted.
 */
public class AliasRequest implements IPluginModel
{
    /**
     * Nothing here checks the value, so readers must handle both null and empty.
     */
    public String alias;
}
