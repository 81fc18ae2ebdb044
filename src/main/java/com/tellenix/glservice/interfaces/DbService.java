package com.tellenix.glservice.interfaces;

import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.interfaces.persistence.GlsUsage;

import java.util.List;

/**
 * The service's access to its database.
 */
public interface DbService {

    /**
     * @return the value persisted under the key in the instance's properties, or null
     */
    String lookupForInstance(GlsServerInstance instance, String key);

    /**
     * @return the usages the database holds for the client
     */
    List<GlsUsage> getUsagesForClient(GlsClient client);

    /**
     * @return the given usages, read afresh from the database
     */
    List<GlsUsage> loadUsages(List<GlsUsage> usages);

    /**
     * @return the provider of the signers keyed by the instance's secret
     */
    SignerProvider getSignerProvider(GlsServerInstance instance);
}
