/*
 * Declares a ServerHostids implementation with no fields or methods of its own.
 */
package com.tellenix.glservice.asc;

import com.tellenix.glservice.ServerHostids;

public class ServerHostidsImpl implements ServerHostids {
}
