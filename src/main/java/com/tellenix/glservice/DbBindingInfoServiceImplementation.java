/*
 * Implements DbBindingInfoService and declares no fields or methods.
 */
package com.tellenix.glservice;

public class DbBindingInfoServiceImplementation implements DbBindingInfoService {
}
