/*
 * Declares a ServerVmInfo implementation with no fields or methods of its own.
 */
package com.tellenix.glservice.asc;

import com.tellenix.glservice.ServerVmInfo;

public class LocallyDeployedServerVmInfoImpl implements ServerVmInfo {
}
