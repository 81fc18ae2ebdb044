/*
 * Declares an interface with no methods, implemented by LocallyDeployedServerVmInfoImpl.
 */
package com.tellenix.glservice;

public interface ServerVmInfo {
}
