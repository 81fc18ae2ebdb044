/*
 * Maps a client of a server instance to a JPA row with a generated id, an embedded host id and the
 * collected host ids string. Its usage and denied-request lists are inverse sides owned by the
 * client field of those entities. Update time is stored as raw seconds and wrapped in a fresh
 * Timestamp on each read.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsDeniedRequest;
import com.tellenix.glservice.interfaces.persistence.GlsHostid;
import com.tellenix.glservice.interfaces.persistence.GlsUsage;
import com.tellenix.lm.binary.Timestamp;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

/**
 * A client of a server instance, with its usages and denied requests.
 */
@Entity
public class GlsClientEntity implements GlsClient {

    /**
     * Null until the entity is persisted; the persistence provider assigns it then.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String clientId;

    /**
     * The host id's type and value become columns of this entity's own table, not of a separate
     * one.
     */
    @Embedded
    private GlsHostidEntity hostid;

    private String collectedHostIds;

    private String acquisitionId;

    private boolean incrementalRequest;

    /** The time of the last update, in seconds. */
    private long updateTime;

    /**
     * mappedBy makes GlsUsageEntity.client the owning side: adding a usage to this list alone
     * writes nothing, and the usage's setClient is what links it.
     */
    @OneToMany(targetEntity = GlsUsageEntity.class, mappedBy = "client")
    private List<GlsUsage> usages = new ArrayList<GlsUsage>();

    /**
     * Owned by GlsDeniedRequestEntity.client in the same way; the list starts empty for a new
     * client.
     */
    @OneToMany(targetEntity = GlsDeniedRequestEntity.class, mappedBy = "client")
    private List<GlsDeniedRequest> deniedRequests = new ArrayList<GlsDeniedRequest>();

    public Long getId() {
        return id;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public GlsHostid getHostid() {
        return hostid;
    }

    public void setHostid(final GlsHostidEntity hostid) {
        this.hostid = hostid;
    }

    @Override
    public String getCollectedHostIds() {
        return collectedHostIds;
    }

    public void setCollectedHostIds(final String collectedHostIds) {
        this.collectedHostIds = collectedHostIds;
    }

    @Override
    public String getAcquisitionId() {
        return acquisitionId;
    }

    @Override
    public boolean isIncrementalRequest() {
        return incrementalRequest;
    }

    @Override
    public Timestamp getUpdateTime() {
        // Built from the stored seconds on each call, so a time never set gives new Timestamp(0).
        return new Timestamp(updateTime);
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public List<GlsUsage> getUsages() {
        // Returns the field itself, not a copy, so changes made through it change the entity's
        // collection.
        return usages;
    }

    @Override
    public List<GlsDeniedRequest> getDeniedRequests() {
        return deniedRequests;
    }
}
