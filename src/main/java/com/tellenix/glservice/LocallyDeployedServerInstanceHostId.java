/*
 * Implements ServerInstanceHostId without declaring any member of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.ServerInstanceHostId;

public class LocallyDeployedServerInstanceHostId implements ServerInstanceHostId {
}
