// Stand-in for the host app framework's marker of plug-in parameter models.
package com.lt.plugin;

public interface IPluginModel {
}
