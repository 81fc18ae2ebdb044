/*
 * Logs, at trace level, each entry that a Caffeine cache removes, through the logger held by
 * CacheConfiguration. The message format is built once, when the class loads, by combining each
 * character with a mask that depends on its position. onRemoval then fills that format with the
 * key, the removal cause and its eviction flag.
 */
package com.tellenix.glservice;

import com.github.benmanes.caffeine.cache.RemovalCause;
import com.github.benmanes.caffeine.cache.RemovalListener;

/**
 * <code>CacheRemovalLogger</code> is a listener to cache removals.
 */
class CacheRemovalLogger implements RemovalListener<Object, Object> {

    private static final String logFormat;

    // Decodes the trace message format: each char is XORed with 73 and a 7-entry key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int mask;
            // The mask repeats every 7 positions, so index 8 gets the same mask (7) as index 1.
            switch (index % 7) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 7;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 94;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (73 ^ mask));
            index++;
        }
        logFormat = new String(chars).intern();
    }

    @Override
    public void onRemoval(Object key, Object value, RemovalCause cause) {
        // wasEvicted is true for size, expiry and garbage-collection removals and false for
        // explicit invalidation or replacement, so the third value separates automatic evictions
        // from removals the application caused.
        CacheConfiguration.logger.fmtTrace(logFormat, new Object[]{key, cause.toString(), cause.wasEvicted()});
    }

}
