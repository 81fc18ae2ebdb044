package com.tellenix.glservice;

/**
 * How the selectors of a request are matched against a feature's.
 */
public enum SelectorPolicy {
    MATCH_ALL_SELECTORS
}
