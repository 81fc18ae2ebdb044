/*
 * Checks that changing an instance's script replaces its compiled form in the script cache and
 * that the replacement is logged exactly once, at trace level, on the CacheConfiguration logger.
 * The first checkout fills the cache entry; the second, after the script changes, replaces it.
 */
package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tellenix.glservice.entities.GlsFeatureEntity;
import com.tellenix.glservice.entities.GlsServerInstanceEntity;
import com.tellenix.glservice.interfaces.CheckoutService;
import com.tellenix.glservice.repositories.GlsServerInstanceRepository;
import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.binary.Dictionary;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("lls")
class CacheRemovalLoggerTest {

    @Autowired
    private CheckoutService checkoutService;

    @Autowired
    private GlsServerInstanceRepository instances;

    @Test
    void aChangedScriptReplacesTheCachedOneAndTheRemovalIsLogged() throws Exception {
        GlsServerInstanceEntity instance = new GlsServerInstanceEntity();
        // An id no other test uses, so the cache entry under it is only the one this test puts.
        instance.setServerInstanceId("cache-1");
        // Script "1" yields 1 as the priority, so the two checkouts can be told apart by priority.
        instance.setLicenseScript(new LicenseScript("1", null));
        instance = instances.save(instance);
        DefaultCheckoutRequest request = new DefaultCheckoutRequest("f1", "1.0", new Dictionary(Map.of("A", "x")));
        GlsFeatureEntity feature = new GlsFeatureEntity();

        CheckoutFeatureTuple first = checkoutService.checkout(request, feature, new DefaultMatchTracker(), instance);
        Logger logger = (Logger) LoggerFactory.getLogger(CacheConfiguration.class);
        // The removal is reported at trace, which the logger would otherwise drop.
        logger.setLevel(Level.TRACE);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        // Attached only after the first checkout, so the appender sees just what the replacement
        // logs.
        logger.addAppender(appender);
        instance.setLicenseScript(new LicenseScript("2", null));
        instance = instances.save(instance);
        CheckoutFeatureTuple second = checkoutService.checkout(request, feature, new DefaultMatchTracker(), instance);

        assertThat(first.getCheckoutFeature().getPriority()).isEqualTo(1);
        assertThat(second.getCheckoutFeature().getPriority()).isEqualTo(2);
        // Caffeine hands removals to its listener asynchronously, so the test polls up to 100
        // times 50 ms, about five seconds, before asserting.
        for (int i = 0; i < 100 && appender.list.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertThat(appender.list).singleElement().extracting(ILoggingEvent::getLevel).isEqualTo(Level.TRACE);
    }
}
