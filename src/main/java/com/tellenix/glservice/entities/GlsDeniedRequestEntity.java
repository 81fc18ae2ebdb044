/*
 * Maps one denied request of a client to a JPA row: the feature name and version asked for, the
 * requested count, the status code stored by enum name, the tenant and the denial time in seconds.
 * It owns the many-to-one link that GlsClientEntity.deniedRequests maps by, so setClient is what
 * ties a row to its client.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsDeniedRequest;
import com.tellenix.glservice.types.DeniedStatusCode;
import com.tellenix.lm.binary.Timestamp;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

/**
 * A request of a client that was denied.
 */
@Entity
public class GlsDeniedRequestEntity implements GlsDeniedRequest {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * The foreign key column lives on this side; a null client leaves the row attached to no
     * client.
     */
    @ManyToOne
    private GlsClientEntity client;

    private String featureName;

    private String featureVersion;

    private long requestedCount;

    /**
     * Stored as the constant's name, so renaming a DeniedStatusCode constant breaks reading
     * existing rows while reordering the constants does not.
     */
    @Enumerated(EnumType.STRING)
    private DeniedStatusCode statusCode;

    private String tenantId;

    /** The time of the denial, in seconds. */
    private long updateTime;

    public void setClient(final GlsClientEntity client) {
        this.client = client;
    }

    @Override
    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(final String featureName) {
        this.featureName = featureName;
    }

    @Override
    public String getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(final String featureVersion) {
        this.featureVersion = featureVersion;
    }

    @Override
    public long getRequestedCount() {
        return requestedCount;
    }

    public void setRequestedCount(final long requestedCount) {
        this.requestedCount = requestedCount;
    }

    @Override
    public DeniedStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final DeniedStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    @Override
    public Timestamp getUpdateTime() {
        // Wraps the stored seconds in a new Timestamp on every call; 0 when the time was never
        // set.
        return new Timestamp(updateTime);
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }
}
