/*
 * Declares a ResourceLock implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.ResourceLock;

public class ResourceLockImpl implements ResourceLock {
}
