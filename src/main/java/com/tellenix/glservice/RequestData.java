/*
 * A mutable bean for one client's sync request. It holds the request, owner, client and
 * acquisition ids, three host identities, operation, machine type and served status, a name, two
 * dictionaries, filter ids, a UUID, three flags, three lists of feature entries, and a list of
 * denied requests. RequestBuilder declares a setter for every field except the last update time.
 * Getters exist only for the last update time, id, owner id, host id, collected host ids, client
 * id, features, metered features and denied requests. The remaining fields can be written but not
 * read through this class.
 */
package com.tellenix.glservice;

import com.tellenix.lm.SharedConstants;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Timestamp;
import java.util.List;

/**
 * The JSON entity of a client's sync request.
 */
public class RequestData {

    /**
     * ClientBuilderImpl passes the last update time to SyncRequestBuilder as its first setter.
     */
    private Timestamp lastUpdateTime;
    /**
     * ClientBuilderImpl fills this from the server instance id.
     */
    private String id;
    private String ownerId;
    /**
     * The client's own host, a target host and the server host all share the HostIdentity type.
     * Their setters can be swapped without any compile error.
     */
    private HostIdentity hostId;
    /**
     * A plain string, unlike the three HostIdentity fields.
     */
    private String collectedHostIds;
    private String acquisitionId;
    private String clientId;
    /**
     * The three SharedConstants enums are null until set.
     */
    private SharedConstants.RequestOperation operation;
    private SharedConstants.MachineType machineType;
    private SharedConstants.PropServedStatus propServedStatus;
    private HostIdentity targetHostId;
    private HostIdentity serverHostId;
    private String name;
    /**
     * Two dictionaries of the same type: the request's own and the server's.
     */
    private Dictionary dictionary;
    private Dictionary serverDictionary;
    private String filterIds;
    private String uuid;
    /**
     * Each of the three flags is false until its setter is called.
     */
    private boolean cloneSuspect;
    private boolean allowDuplicateClient;
    private boolean incremental;
    /**
     * All three feature lists hold MeteredFeatureData and are null until set.
     */
    private List<MeteredFeatureData> features;
    private List<MeteredFeatureData> meteredFeatures;
    private List<MeteredFeatureData> removedFeatures;
    /**
     * Holds DeniedRequestRecord entries. It is null until setDeniedRequests is called.
     */
    private List<DeniedRequestRecord> deniedRequests;

    public Timestamp getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(final Timestamp lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    public HostIdentity getHostId() {
        return hostId;
    }

    /**
     * Takes a ready HostIdentity, while RequestBuilder's setter takes a GlsHostid.
     */
    public void setHostId(final HostIdentity hostId) {
        this.hostId = hostId;
    }

    public String getCollectedHostIds() {
        return collectedHostIds;
    }

    public void setCollectedHostIds(final String collectedHostIds) {
        this.collectedHostIds = collectedHostIds;
    }

    public void setAcquisitionId(final String acquisitionId) {
        this.acquisitionId = acquisitionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public void setOperation(final SharedConstants.RequestOperation operation) {
        this.operation = operation;
    }

    public void setMachineType(final SharedConstants.MachineType machineType) {
        this.machineType = machineType;
    }

    public void setPropServedStatus(final SharedConstants.PropServedStatus propServedStatus) {
        this.propServedStatus = propServedStatus;
    }

    public void setTargetHostId(final HostIdentity targetHostId) {
        this.targetHostId = targetHostId;
    }

    /**
     * Takes a HostIdentity, while RequestBuilder's setter takes a HostId.
     */
    public void setServerHostId(final HostIdentity serverHostId) {
        this.serverHostId = serverHostId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDictionary(final Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    public void setServerDictionary(final Dictionary serverDictionary) {
        this.serverDictionary = serverDictionary;
    }

    public void setFilterIds(final String filterIds) {
        this.filterIds = filterIds;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setCloneSuspect(final boolean cloneSuspect) {
        this.cloneSuspect = cloneSuspect;
    }

    public void setAllowDuplicateClient(final boolean allowDuplicateClient) {
        this.allowDuplicateClient = allowDuplicateClient;
    }

    public void setIncremental(final boolean incremental) {
        this.incremental = incremental;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this request.
     */
    public List<MeteredFeatureData> getFeatures() {
        return features;
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list show here, and null leaves
     * the field null.
     */
    public void setFeatures(final List<MeteredFeatureData> features) {
        this.features = features;
    }

    public List<MeteredFeatureData> getMeteredFeatures() {
        return meteredFeatures;
    }

    /**
     * Like setFeatures, it stores the list by reference without copying it.
     */
    public void setMeteredFeatures(final List<MeteredFeatureData> meteredFeatures) {
        this.meteredFeatures = meteredFeatures;
    }

    /**
     * No getter reads this list back through this class.
     */
    public void setRemovedFeatures(final List<MeteredFeatureData> removedFeatures) {
        this.removedFeatures = removedFeatures;
    }

    public List<DeniedRequestRecord> getDeniedRequests() {
        return deniedRequests;
    }

    /**
     * Stores the list by reference, as the feature setters do.
     */
    public void setDeniedRequests(final List<DeniedRequestRecord> deniedRequests) {
        this.deniedRequests = deniedRequests;
    }
}
