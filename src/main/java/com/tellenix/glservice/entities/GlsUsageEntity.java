/*
 * Maps one client's usage of one feature to a JPA row: use and total counts, expiration, update
 * and consumption times stored as raw seconds, and the partition, reservation group and
 * partial-request values. It owns the client link that GlsClientEntity.usages maps by, and its
 * feature link targets GlsFeatureEntity though typed as the interface. DbServiceImpl finds rows by
 * client and reloads them by id.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.glservice.interfaces.persistence.GlsUsage;
import com.tellenix.lm.binary.Timestamp;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

/**
 * The usage of a feature by a client; its times are in seconds.
 */
@Entity
public class GlsUsageEntity implements GlsUsage {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Owning side of the client relationship; setClient is what makes this usage belong to a
     * client in the database.
     */
    @ManyToOne
    private GlsClientEntity client;

    /**
     * targetEntity names the concrete entity class, since JPA cannot map a field typed only as an
     * interface.
     */
    @ManyToOne(targetEntity = GlsFeatureEntity.class)
    private GlsFeature feature;

    private long useCount;

    private long totalUsed;

    private long expirationTime;

    private long updatedTime;

    private long consumedTime;

    private String partitionName;

    private String reservationGroupName;

    private boolean partialRequest;

    public Long getId() {
        return id;
    }

    public void setClient(final GlsClientEntity client) {
        this.client = client;
    }

    @Override
    public GlsFeature getFeature() {
        return feature;
    }

    public void setFeature(final GlsFeature feature) {
        this.feature = feature;
    }

    @Override
    public long getUseCount() {
        return useCount;
    }

    public void setUseCount(final long useCount) {
        this.useCount = useCount;
    }

    @Override
    public long getTotalUsed() {
        return totalUsed;
    }

    @Override
    public Timestamp getExpirationTime() {
        // A new Timestamp per call from the stored seconds; expirationTime has no setter here, so
        // a new row reads as Timestamp(0).
        return new Timestamp(expirationTime);
    }

    @Override
    public Timestamp getUpdatedTime() {
        return new Timestamp(updatedTime);
    }

    public void setUpdatedTime(final long updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public Timestamp getConsumedTime() {
        return new Timestamp(consumedTime);
    }

    public void setConsumedTime(final long consumedTime) {
        this.consumedTime = consumedTime;
    }

    @Override
    public String getPartitionName() {
        return partitionName;
    }

    @Override
    public String getReservationGroupName() {
        return reservationGroupName;
    }

    @Override
    public boolean isPartialRequest() {
        return partialRequest;
    }
}
