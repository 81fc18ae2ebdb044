/*
 * Implements DbService by downcasting the persistence interfaces to their JPA entity classes and
 * then reading entity fields or the injected usage repository. Usage reads return new ArrayList
 * copies typed as the interface. The signer provider captures the instance's secret when it is
 * requested.
 */
package com.tellenix.glservice.dbservice;

import com.tellenix.glservice.entities.GlsClientEntity;
import com.tellenix.glservice.entities.GlsServerInstanceEntity;
import com.tellenix.glservice.entities.GlsUsageEntity;
import com.tellenix.glservice.interfaces.DbService;
import com.tellenix.glservice.interfaces.SignerProvider;
import com.tellenix.glservice.interfaces.persistence.GlsClient;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.interfaces.persistence.GlsUsage;
import com.tellenix.glservice.repositories.GlsUsageRepository;
import com.tellenix.lm.signer.Signer;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The {@link DbService} over the service's JPA entities.
 */
public class DbServiceImpl implements DbService {

    @Autowired
    private GlsUsageRepository usageRepository;

    @Override
    public String lookupForInstance(final GlsServerInstance instance, final String key) {
        // Throws ClassCastException for an instance that is not a GlsServerInstanceEntity; returns
        // null when the key is absent from the property map.
        return ((GlsServerInstanceEntity) instance).getProperties().get(key);
    }

    @Override
    public List<GlsUsage> getUsagesForClient(final GlsClient client) {
        // Copies the repository result into a new list of the interface type, so the caller can
        // change the list without touching the repository's result.
        return new ArrayList<GlsUsage>(usageRepository.findByClient((GlsClientEntity) client));
    }

    @Override
    public List<GlsUsage> loadUsages(final List<GlsUsage> usages) {
        List<Long> ids = new ArrayList<Long>();
        for (GlsUsage usage : usages) {
            ids.add(((GlsUsageEntity) usage).getId());
        }
        // Spring Data's findAllById leaves out ids with no row and does not promise input order,
        // so the result can be shorter than, and ordered differently from, the input; each usage
        // must carry a saved, non-null id.
        return new ArrayList<GlsUsage>(usageRepository.findAllById(ids));
    }

    @Override
    public SignerProvider getSignerProvider(final GlsServerInstance instance) {
        byte[] secret = ((GlsServerInstanceEntity) instance).getSecret();
        // The secret is read now, on a persisted instance whose @PrePersist hook has filled it;
        // the lambda ignores the requested signature type and builds a new Signer from that secret
        // on each call.
        return type -> new Signer(secret);
    }
}
