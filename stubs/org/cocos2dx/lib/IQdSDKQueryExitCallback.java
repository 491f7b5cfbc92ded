/*
 * Stand-in for the engine's exit-query callback type; QuickPlatformSDK only passes it on.
 */
package org.cocos2dx.lib;

public interface IQdSDKQueryExitCallback {
}
