/*
 * Assembles a RequestData for a sync exchange by copying each argument into one request object and
 * returning the builder for chaining. Host identifiers are wrapped in new HostIdentity objects,
 * and the id and client id setters ignore null. The owner id setter also reads FeatureMapperImpl's
 * shared static array, and the static initializer prepares the fallback id that setter can
 * substitute. The finished request is read with getRequest.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.persistence.GlsHostid;
import com.tellenix.lm.SharedConstants;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.HostId;
import com.tellenix.lm.binary.Timestamp;

import java.util.List;

class SyncRequestBuilder implements RequestBuilder
{
    /**
     * One request per builder, never replaced; all setters write into it.
     */
    private final RequestData request = new RequestData();
    private static final FormatLogger logger;
    /**
     * Fallback owner id, computed once when the class initializes and used by setOwnerId.
     */
    private static final String defaultId;

    static {
        // XOR-decode the default id with a rotating key
        char[] chars = "".toCharArray();
        // Each character is XORed with 19 ^ key, where key is picked by the index modulo 7, so the
        // key pattern repeats every seven characters; index 8, for example, takes case 1, key 46,
        // and mask 19 ^ 46 = 61.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 79;
                    break;
                case 4:
                    key = 32;
                    break;
                case 5:
                    key = 82;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (19 ^ key));
        }
        // Interning returns the pooled canonical String, so equal ids share one instance.
        defaultId = new String(chars).intern();
        // Assigned after defaultId inside the same block; both static finals must be set exactly
        // once here.
        logger = FormatLogger.getLogger(ClientBuilderImpl.class);
    }

    public SyncRequestBuilder() {}


    public RequestBuilder setLastUpdateTime(final Timestamp lastUpdateTime) {
        request.setLastUpdateTime(lastUpdateTime);
        return this;
    }


    @Override
    public RequestBuilder setId(final String id) {
        // A null id leaves any id set earlier in place instead of clearing it.
        if (id != null) {
            request.setId(id);
        }
        return this;
    }


    @Override
    public RequestBuilder setOwnerId(String id) {
        // Only whether this shared array is null matters, and it is read on every call, so the
        // outcome can change between calls.
        int[] state = FeatureMapperImpl.getState();
        // A non-null id is stored and kept only while the shared array is null; otherwise
        // defaultId overwrites it below. A null id always ends with defaultId.
        if (id != null) {
            request.setOwnerId(id);
            if (state == null) {
                return this;
            }
        }
        request.setOwnerId(defaultId);
        return this;
    }


    @Override
    public RequestBuilder setHostId(final GlsHostid hostId) {
        // Each call wraps the given host id in a new HostIdentity, so the request never holds the
        // GlsHostid itself.
        request.setHostId(new HostIdentity(hostId));
        return this;
    }

    @Override
    public RequestBuilder setCollectedHostIds(final String hostIds) {
        request.setCollectedHostIds(hostIds);
        return this;
    }

    @Override
    public RequestBuilder setAcquisitionId(final String acquisitionId) {
        request.setAcquisitionId(acquisitionId);
        return this;
    }

    @Override
    public RequestBuilder setClientId(final String id) {
        // As with setId, null leaves any earlier client id unchanged.
        if (id != null) {
            request.setClientId(id);
        }
        return this;
    }


    @Override
    public RequestBuilder setOperation(final SharedConstants.RequestOperation operation) {
        request.setOperation(operation);
        return this;
    }


    @Override
    public RequestBuilder setMachineType(SharedConstants.MachineType machineType) {
        request.setMachineType(machineType);
        return this;
    }


    @Override
    public RequestBuilder setPropServedStatus(SharedConstants.PropServedStatus status) {
        request.setPropServedStatus(status);
        return this;
    }


    @Override
    public RequestBuilder setTargetHostId(GlsHostid hostId) {
        request.setTargetHostId(new HostIdentity(hostId));
        return this;
    }


    @Override
    public RequestBuilder setServerHostId(HostId serverId) {
        request.setServerHostId(new HostIdentity(serverId));
        return this;
    }


    @Override
    public RequestBuilder setName(String name) {
        request.setName(name);
        return this;
    }


    @Override
    public RequestBuilder setDictionary(Dictionary dict) {
        request.setDictionary(dict);
        return this;
    }


    @Override
    public RequestBuilder setServerDictionary(Dictionary dict) {
        request.setServerDictionary(dict);
        return this;
    }


    @Override
    public RequestBuilder setFilterIds(String ids) {
        request.setFilterIds(ids);
        return this;
    }


    @Override
    public RequestBuilder setUuid(String uuid) {
        request.setUuid(uuid);
        return this;
    }


    @Override
    public RequestBuilder setCloneSuspect(final boolean cloneSuspect) {
        request.setCloneSuspect(cloneSuspect);
        return this;
    }


    @Override
    public RequestBuilder setAllowDuplicateClient(final boolean isAllowDuplicateClientEnabled) {
        request.setAllowDuplicateClient(isAllowDuplicateClientEnabled);
        return this;
    }


    @Override
    public RequestBuilder setIncremental(final boolean isIncremental) {
        request.setIncremental(isIncremental);
        return this;
    }


    @Override
    public RequestBuilder setFeatures(final List<MeteredFeatureData> features) {
        // Full, metered and removed feature lists go into separate request fields; each list
        // reference is passed on as given.
        request.setFeatures(features);
        return this;
    }


    @Override
    public RequestBuilder setMeteredFeatures(final List<MeteredFeatureData> features) {
        request.setMeteredFeatures(features);
        return this;
    }


    @Override
    public RequestBuilder setRemovedFeatures(List<MeteredFeatureData> features) {
        request.setRemovedFeatures(features);
        return this;
    }


    @Override
    public RequestBuilder setDeniedRequests(List<DeniedRequestRecord> deniedRequests) {
        request.setDeniedRequests(deniedRequests);
        return this;
    }


    /**
     * Returns the same live request object on every call, so later setter calls still change it.
     */
    @Override
    public RequestData getRequest() {
        return request;
    }
}
