package com.tellenix.glservice.interfaces.persistence;

import com.tellenix.lm.binary.Timestamp;

/**
 * A persisted usage of a feature by a client.
 */
public interface GlsUsage {

    GlsFeature getFeature();

    long getUseCount();

    long getTotalUsed();

    Timestamp getExpirationTime();

    Timestamp getUpdatedTime();

    Timestamp getConsumedTime();

    String getPartitionName();

    String getReservationGroupName();

    boolean isPartialRequest();
}
