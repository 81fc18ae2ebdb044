package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import com.tellenix.glservice.entities.GlsClientEntity;
import com.tellenix.glservice.entities.GlsDeniedRequestEntity;
import com.tellenix.glservice.entities.GlsFeatureEntity;
import com.tellenix.glservice.entities.GlsHostidEntity;
import com.tellenix.glservice.entities.GlsServerInstanceEntity;
import com.tellenix.glservice.entities.GlsUsageEntity;
import com.tellenix.glservice.interfaces.FeatureSyncer;
import com.tellenix.glservice.types.DeniedStatusCode;
import com.tellenix.lm.SharedConstants.PropTimeUnits;
import com.tellenix.lm.binary.HostId;

import jakarta.persistence.EntityManager;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
@ActiveProfiles("lls")
class ClientConversionTest {

    private static final long SECOND = 1000000L;
    private static final HostId SERVER = new HostId("ETHERNET", "server-1");

    @Autowired
    @Qualifier("jsonclientconversion")
    private FeatureSyncer conversion;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private TransactionTemplate transaction;

    private <T> T save(final T entity) {
        transaction.executeWithoutResult(status -> entityManager.persist(entity));
        return entity;
    }

    private GlsServerInstanceEntity instance(final String id, final PropTimeUnits unit) {
        GlsServerInstanceEntity instance = new GlsServerInstanceEntity();
        instance.setServerInstanceId(id);
        instance.setSyncTimeUnit(unit);
        instance.getProperties().put("", "owner-1");
        return save(instance);
    }

    private GlsClientEntity client(final String id, final String collectedHostIds) {
        GlsClientEntity client = new GlsClientEntity();
        client.setClientId(id);
        client.setHostid(new GlsHostidEntity("ETHERNET", "00aa"));
        client.setCollectedHostIds(collectedHostIds);
        client.setUpdateTime(1700000000L);
        return save(client);
    }

    private GlsFeatureEntity feature(final String name, final long count) {
        GlsFeatureEntity feature = new GlsFeatureEntity();
        feature.setFeatureName(name);
        feature.setFeatureVersion("1.0");
        feature.setFeatureCount(count);
        feature.setFeatureId(name + "-id");
        feature.setSelectors(Map.of("A", name));
        return save(feature);
    }

    private void usage(final GlsClientEntity client, final GlsFeatureEntity feature, final long useCount,
                       final long updated) {
        GlsUsageEntity usage = new GlsUsageEntity();
        usage.setClient(client);
        usage.setFeature(feature);
        usage.setUseCount(useCount);
        usage.setUpdatedTime(updated);
        usage.setConsumedTime(updated + 10);
        save(usage);
    }

    private GlsClientEntity reload(final GlsClientEntity client) {
        return entityManager.find(GlsClientEntity.class, client.getId());
    }

    @Test
    void convertsAClientsUsageIntoTheSyncRequest() throws Exception {
        GlsServerInstanceEntity instance = instance("sync-1", PropTimeUnits.SECONDS);
        GlsClientEntity client = client("client-1", null);
        GlsFeatureEntity fa = feature("fa", 10);
        GlsFeatureEntity fb = feature("fb", 20);
        usage(client, fa, 2, 100);
        usage(client, fa, 3, 200);
        usage(client, fb, 1, 300);
        GlsDeniedRequestEntity denied = new GlsDeniedRequestEntity();
        denied.setClient(client);
        denied.setFeatureName("fc");
        denied.setFeatureVersion("2.0");
        denied.setRequestedCount(4);
        denied.setStatusCode(DeniedStatusCode.INSUFFICIENT_COUNT);
        denied.setUpdateTime(400);
        save(denied);

        RequestData request = conversion.sync(instance, SERVER, reload(client));

        Map<String, MeteredFeatureData> features = request.getFeatures().stream()
                .collect(Collectors.toMap(MeteredFeatureData::getFeatureName, Function.identity()));
        assertThat(features).hasSize(2);
        assertThat(features.get("fa").getUsageCount()).isEqualTo(5);
        assertThat(features.get("fb").getUsageCount()).isEqualTo(1);
        assertThat(features.get("fb").getFeatureVersion()).isEqualTo("1.0");
        assertThat(features.get("fb").getFeatureCount()).isEqualTo(20);
        assertThat(features.get("fb").getSelectorsDictionary()).containsEntry("A", "fb");

        assertThat(request.getMeteredFeatures()).hasSize(3);
        assertThat(request.getMeteredFeatures()).extracting(m -> m.getLastUpdateTime().getMicroseconds())
                .containsExactlyInAnyOrder(100 * SECOND, 200 * SECOND, 300 * SECOND);
        assertThat(request.getMeteredFeatures()).extracting(m -> m.getLastConsumeTime().getMicroseconds())
                .containsExactlyInAnyOrder(110 * SECOND, 210 * SECOND, 310 * SECOND);

        DeniedRequestRecord record = request.getDeniedRequests().get(0);
        assertThat(request.getDeniedRequests()).hasSize(1);
        assertThat(record.getFeatureName()).isEqualTo("fc");
        assertThat(record.getFeatureVersion()).isEqualTo("2.0");
        assertThat(record.getRequestedCount()).isEqualTo(4);
        assertThat(record.getStatusCode()).isEqualTo(DeniedStatusCode.INSUFFICIENT_COUNT.getId());
        assertThat(record.getUpdateTime().getMicroseconds()).isEqualTo(400 * SECOND);

        assertThat(request.getHostId().getValue()).isEqualTo("00aa");
        assertThat(request.getCollectedHostIds()).isNull();
        assertThat(request.getLastUpdateTime().getUnits()).isEqualTo(PropTimeUnits.SECONDS);
        assertThat(request.getLastUpdateTime().getMicroseconds()).isEqualTo(1700000000L * SECOND);
        assertThat(request.getId()).isEqualTo("sync-1");
        assertThat(request.getClientId()).isEqualTo("client-1");
        assertThat(request.getOwnerId()).isEqualTo("owner-1");
    }

    @Test
    void collectedHostIdsMicrosecondsAndAClientWithNoUsage() throws Exception {
        GlsServerInstanceEntity instance = instance("sync-2", PropTimeUnits.MICROSECONDS);
        GlsClientEntity client = client("client-2", "h1,h2");

        RequestData request = conversion.sync(instance, SERVER, reload(client));

        assertThat(request.getCollectedHostIds()).isEqualTo("h1,h2");
        assertThat(request.getHostId()).isNull();
        assertThat(request.getLastUpdateTime().getUnits()).isEqualTo(PropTimeUnits.MICROSECONDS);
        assertThat(request.getLastUpdateTime().getMicroseconds()).isEqualTo(1700000000L * SECOND);
        assertThat(request.getFeatures()).isNull();
        assertThat(request.getMeteredFeatures()).isNull();
        assertThat(request.getDeniedRequests()).isNull();
    }
}
