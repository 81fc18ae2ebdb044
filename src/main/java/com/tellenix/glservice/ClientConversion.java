/*
 * Turns a client's stored licensing data into one sync request. sync builds a RequestBuilder from
 * the instance, the server host id, the client and a database lookup. It then adds host ids, the
 * acquisition id, the incremental flag, usages merged per feature, metered usages and denied
 * requests, each converted by one of the injected mapper beans. Spring fills the four collaborator
 * fields through setters, and they must be set before sync runs. Class loading computes the lookup
 * key and changes a shared static state value once.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.FeatureSyncer;
import com.tellenix.glservice.interfaces.DbService;
import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsDeniedRequest;
import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.interfaces.persistence.GlsUsage;
import com.tellenix.lm.FlxException;
import com.tellenix.lm.SharedConstants;
import com.tellenix.lm.binary.HostId;
import com.tellenix.lm.binary.Timestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Implementation of the {@link FeatureSyncer} interface, converting the GLS
 * persistence entities into Service JSON entities.
 * 
 */
public class ClientConversion implements FeatureSyncer {

    /**
     * Key passed to dbService.lookupForInstance on every sync; it is computed once in the static
     * initializer and shared by all instances.
     */
    private static final String            lookupKey;
    /**
     * Class-wide value shared by every instance; loading the class changes it from 0 to 34 through
     * checkState and setState.
     */
    private static int state = 0;
    DbService dbService;
    ClientBuilder jsonClientBuilder;
    FeatureMapper      jsonFeatureBuilder;
    DeniedRequestBuilder   jsonDeniedRequestBuilder;

    static {
        // On first load state is 0, so checkState returns the char 'I' widened to 73, which is
        // non-zero, and state becomes 34.
        if (checkState() != 0)
            setState(34);
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // each character is XOR-ed with 99 and a key chosen by its position
        while (index < length) {
            int key;
            // The keys repeat every seven positions, so position 8 uses the same key as position
            // 1, and applying the same XOR a second time gives back the input.
            switch (index % 7) {
            case 0:
                key = 127;
                break;
            case 1:
                key = 77;
                break;
            case 2:
                key = 53;
                break;
            case 3:
                key = 33;
                break;
            case 4:
                key = 13;
                break;
            case 5:
                key = 120;
                break;
            default:
            	key = 74;
                break;
            }
            chars[index] = (char) (chars[index] ^ (99 ^ key));
            index++;
        }
        // intern returns the pooled String instance equal to the result.
        lookupKey = new String(chars).intern();
    }

    /**
     * sync uses dbService, jsonClientBuilder and jsonFeatureBuilder without null checks, so a
     * setter that is never called shows up as a NullPointerException during sync;
     * jsonDeniedRequestBuilder is only needed when a client has denied requests.
     */
    @Autowired
    public void setJsonClientBuilderBean(ClientBuilder jsonClientBuilderBean) {
        this.jsonClientBuilder = jsonClientBuilderBean;
    }
    
    @Autowired
    public void setJsonFeatureBuilderBean(FeatureMapper jsonFeatureBuilderBean) {
        this.jsonFeatureBuilder = jsonFeatureBuilderBean;
    }
    
    @Autowired
    public void setDbService(DbService dbServiceBean) {
        this.dbService = dbServiceBean;
    }
    
    @Autowired
    public void setJsonDeniedRequestBuilderBean(DeniedRequestBuilder jsonDeniedRequestBuilderBean) {
        this.jsonDeniedRequestBuilder = jsonDeniedRequestBuilderBean;
    }

    /**
     * Builds a group of {@link RequestData RequestDatas} suitable for
     * sending to TelleNix.
     * <p>
     * This method creates the RequestData object and encodes the requests for individual
     * features (given as either CachedUsage or MeteredFeatureProperties objects) into each Feature
     * object.
     * 
     * @param instance
     *            The syncing instance.
     * @param serverHostId
     *            The ID of the server that owns this instance.
     * @param client
     *            The client adapter.
     * @return The requests to sync feature usage of the client, including a collected
     *         Host ID.
     * @throws FlxException
     */
    @Override
    public RequestData sync(GlsServerInstance instance, HostId serverHostId,
                                            GlsClient client)
                                                    throws FlxException
    {
      
        // The client's update time is rescaled to the instance's sync unit before the builder sees
        // it; see convertTimestamp for which cases convert.
        Timestamp lastUpdateTs = convertTimestamp(client.getUpdateTime(), instance.getSyncTimeUnit());

        RequestBuilder builder = jsonClientBuilder.createRequestBuilder(instance, serverHostId, lastUpdateTs, client,
                dbService.lookupForInstance(instance, lookupKey));

        String hostIdList = client.getCollectedHostIds();
        // A non-null, non-empty collected host id list takes precedence; otherwise the client's
        // single host id is used, so only one of the two setters is called here.
        if (hostIdList != null && !hostIdList.isEmpty()) {
            builder.setCollectedHostIds(client.getCollectedHostIds());
        } else {
            builder.setHostId(client.getHostid());
        }
        builder.setAcquisitionId(client.getAcquisitionId());
        builder.setIncremental(client.isIncrementalRequest());
        List<GlsUsage> usagesForClient = dbService.getUsagesForClient(client);
        List<MeteredFeatureData> cachedUsages = new ArrayList<MeteredFeatureData>();
        // Usages are first merged by feature id, so the request carries at most one
        // concurrent-feature record per feature.
        for (CachedUsage cachedUsage : collapseUsages(usagesForClient)) {
            cachedUsages.add(jsonFeatureBuilder.mapConcurrentFeature(cachedUsage).getRecord());
        }
        // Features are set only when at least one record exists, and the builder keeps its own
        // default otherwise; metered features below follow the same rule.
        if (!cachedUsages.isEmpty()) {
            builder.setFeatures(cachedUsages);
        }

        // The usages the client references are loaded again and each one becomes a metered record
        // on its own, with no merging.
        List<GlsUsage> serverUsages = dbService.loadUsages(client.getUsages());
        List<MeteredFeatureData> serverUsageTs = new ArrayList<MeteredFeatureData>();
        for (GlsUsage usage : serverUsages) {
            serverUsageTs.add(toUsageRecord(usage));
        }
        if (!serverUsageTs.isEmpty()) {
            builder.setMeteredFeatures(serverUsageTs);
        }
        List<GlsDeniedRequest> deniedRequests = client.getDeniedRequests();
        // getDeniedRequests is expected to return a list rather than null, because isEmpty is
        // called on it directly.
        if (!deniedRequests.isEmpty()) {
            List<DeniedRequestRecord> toLicenseServer = new ArrayList<DeniedRequestRecord>();
            for (GlsDeniedRequest request : deniedRequests) {
                toLicenseServer.add(toDeniedRequest(request));
            }
            builder.setDeniedRequests(toLicenseServer);
        }
        return builder.getRequest();
    }

    /**
     * Collapses the usages into one cached usage per feature, summing their use counts.
     */
	private Collection<CachedUsage> collapseUsages(List<GlsUsage> serverUsages) {
		// The first usage seen for a feature id supplies every field of its CachedUsage; later
		// usages only add their use count. For example, usages A(2), B(1), A(3) give A with count
		// 5 and B with count 1. The values come from a HashMap, so their order does not follow the
		// input.
		Map<String, CachedUsage> cachedUsages = new HashMap<String, CachedUsage>();
		Iterator<GlsUsage> usageIter = serverUsages.iterator();
		while (usageIter.hasNext()) {
			GlsUsage usage = usageIter.next();
			String featureId = usage.getFeature().getFeatureId();
			if (cachedUsages.containsKey( featureId  )) {
				CachedUsage cachedUsage = cachedUsages.get( featureId );
				// increment the number of usage items
				cachedUsage.setUsageCount(cachedUsage.getUsageCount() + usage.getUseCount());
			} else {
				cachedUsages.put( featureId,  toCachedUsage( usage ));
			}
		}
		return cachedUsages.values();
	}

	private CachedUsage toCachedUsage(GlsUsage usage) {
		// Each GlsUsage field is copied one-to-one into the new CachedUsage.
		GlsFeature referenceFeature = usage.getFeature();
		return new CachedUsage(referenceFeature,
				                               usage.getUseCount(),
				                               usage.getTotalUsed(),
				                               usage.getExpirationTime(),
				                               usage.getPartitionName(),
				                               usage.getReservationGroupName(),
				                               usage.isPartialRequest());
	}

    private MeteredFeatureData toUsageRecord(GlsUsage gls) throws FlxException {
        // Unlike toCachedUsage, this copies the updated and consumed times instead of the
        // expiration time.
        MeteredFeatureProperties usageProps =
                new MeteredFeatureProperties(gls.getFeature(), gls.getUseCount(), gls.getTotalUsed(),
                                             gls.getUpdatedTime(), gls.getConsumedTime(),
                                             gls.getPartitionName(), gls.getReservationGroupName(),
                                             gls.isPartialRequest());
        return jsonFeatureBuilder.mapMeteredFeature(usageProps).getRecord();
    }

    private Timestamp convertTimestamp(Timestamp ts, SharedConstants.PropTimeUnits newUnits) {
        // Only conversion into MICROSECONDS is done, through ts.getMicroseconds(). Any other
        // target unit returns ts unchanged, even when its units differ, and a timestamp already in
        // microseconds is also returned as is.
        if (ts.getUnits() != newUnits
                && newUnits == SharedConstants.PropTimeUnits.MICROSECONDS) {
            return new Timestamp(ts.getMicroseconds(), newUnits);
        }
        return ts;
    }

    private DeniedRequestRecord toDeniedRequest(GlsDeniedRequest request) {
        // The status code is sent as its numeric id together with the tenant id and the update
        // time.
        DeniedRequestProperties properties =
                new DeniedRequestProperties(request.getFeatureName(), request.getFeatureVersion(),
                                            request.getRequestedCount(),
                                            request.getStatusCode().getId(), request.getTenantId(),
                                            request.getUpdateTime());
        return jsonDeniedRequestBuilder.createRecord(properties).getRecord();
    }

    /**
     * Replaces the shared static value for every instance of the class.
     */
    public static void setState(int state) {
        ClientConversion.state = state;
    }

    public static int getState() {
        return state;
    }
    
    public static int checkState() {
        // Returns 'I' as an int when state is 0, and 0 otherwise.
        return getState() == 0 ? 'I' : 0;
    }

}
