/*
 * Declares chained setters for a sync's RequestData, each returning the builder, and getRequest to
 * take the result.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsHostid;
import com.tellenix.lm.SharedConstants;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.HostId;

import java.util.List;

/**
 * Fills the {@link RequestData} of a sync.
 */
public interface RequestBuilder {

    /**
     * Every RequestData field has a setter here except the last update time.
     */
    RequestBuilder setId(String id);

    RequestBuilder setOwnerId(String id);

    /**
     * Host ids arrive as GlsHostid for the host and target and as HostId for the server.
     * RequestData stores all three as HostIdentity, which has a constructor for each type.
     */
    RequestBuilder setHostId(GlsHostid hostId);

    /**
     * The collected host ids are passed as a single string, not as HostIdentity objects.
     */
    RequestBuilder setCollectedHostIds(String hostIds);

    RequestBuilder setAcquisitionId(String acquisitionId);

    RequestBuilder setClientId(String id);

    RequestBuilder setOperation(SharedConstants.RequestOperation operation);

    RequestBuilder setMachineType(SharedConstants.MachineType machineType);

    RequestBuilder setPropServedStatus(SharedConstants.PropServedStatus status);

    RequestBuilder setTargetHostId(GlsHostid hostId);

    RequestBuilder setServerHostId(HostId serverId);

    RequestBuilder setName(String name);

    RequestBuilder setDictionary(Dictionary dict);

    RequestBuilder setServerDictionary(Dictionary dict);

    RequestBuilder setFilterIds(String ids);

    RequestBuilder setUuid(String uuid);

    RequestBuilder setCloneSuspect(boolean cloneSuspect);

    RequestBuilder setAllowDuplicateClient(boolean isAllowDuplicateClientEnabled);

    RequestBuilder setIncremental(boolean isIncremental);

    /**
     * Three setters take the same List of MeteredFeatureData type, so passing a list to the wrong
     * one still compiles.
     */
    RequestBuilder setFeatures(List<MeteredFeatureData> features);

    RequestBuilder setMeteredFeatures(List<MeteredFeatureData> features);

    RequestBuilder setRemovedFeatures(List<MeteredFeatureData> features);

    /**
     * Denied requests are records such as those built by DeniedRequestRecordBuilderImpl.
     */
    RequestBuilder setDeniedRequests(List<DeniedRequestRecord> deniedRequests);

    /**
     * Returns the request that the setters filled.
     */
    RequestData getRequest();
}
