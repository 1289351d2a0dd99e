/*
 * Plugin model that carries an array of tag strings and has no behaviour.
 */
package com.lt.plugin.ht.model;

import com.lt.plugin.IPluginModel;

public class TagsModel implements IPluginModel
{
    public String[] tags;
}
