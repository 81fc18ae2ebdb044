/*
 * Implements DbAnchorService and declares no fields or methods.
 */
package com.tellenix.glservice;

public class DbAnchorServiceImpl implements DbAnchorService {
}
