/*
 * Declares an InstanceMutex implementation with no fields or methods of its own.
 */
package com.tellenix.glservice.dbservice;

import com.tellenix.glservice.interfaces.InstanceMutex;

public class InstanceMutexImpl implements InstanceMutex {
}
