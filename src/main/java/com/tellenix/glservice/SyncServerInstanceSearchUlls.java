/*
 * Declares a SyncServerInstanceSearch implementation with no fields or methods of its own.
 */
package com.tellenix.glservice;

public class SyncServerInstanceSearchUlls implements SyncServerInstanceSearch {
}
