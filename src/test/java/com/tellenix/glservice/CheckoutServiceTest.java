/*
 * Exercises the checkout service in a Spring context under the lls profile. checkoutRequest either
 * matches the request's selectors to a feature's or runs a script to get a priority; checkout
 * records converted matches in a tracker according to the instance's license script. A null result
 * means no match or a rejection.
 */
package com.tellenix.glservice;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.tellenix.glservice.entities.GlsFeatureEntity;
import com.tellenix.glservice.entities.GlsServerInstanceEntity;
import com.tellenix.glservice.interfaces.CheckoutService;
import com.tellenix.glservice.repositories.GlsServerInstanceRepository;
import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.binary.Dictionary;
import com.tellenix.lm.binary.Feature;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("lls")
class CheckoutServiceTest {

    /**
     * Neither a script nor a selector policy, so checkoutRequest decides by selectors alone.
     */
    private static final LicenseScript NO_SCRIPT = new LicenseScript(null, null);

    @Autowired
    private CheckoutService checkoutService;

    @Autowired
    private GlsServerInstanceRepository instances;

    /**
     * Saves the instance and returns the saved entity; each test passes its own id, so no two
     * tests share an entry in MvelCore's cache, which is keyed by instance id.
     */
    private GlsServerInstanceEntity instance(final String id, final LicenseScript script) {
        GlsServerInstanceEntity instance = new GlsServerInstanceEntity();
        instance.setServerInstanceId(id);
        instance.setLicenseScript(script);
        return instances.save(instance);
    }

    /**
     * The feature is built but not saved; its count of 10 is what the conversion check in the last
     * test expects.
     */
    private static GlsFeatureEntity feature(final Map<String, String> selectors) {
        GlsFeatureEntity feature = new GlsFeatureEntity();
        feature.setFeatureName("f1");
        feature.setFeatureVersion("1.0");
        feature.setFeatureCount(10);
        feature.setSelectors(selectors);
        return feature;
    }

    private static Dictionary request() {
        // Two selectors, A=x and B=y, that each feature's selectors are matched against.
        return new Dictionary(Map.of("A", "x", "B", "y"));
    }

    @Test
    void matchesAFeatureToARequestBySelectors() {
        // A differs only in case (x against X) and B is equal, so the test expects selector values
        // to match regardless of case.
        GlsFeatureEntity feature = feature(Map.of("A", "X", "B", "y"));
        CheckoutFeatureTuple tuple = checkoutService.checkoutRequest(request(), feature,
                instance("selectors", null), "1.0", NO_SCRIPT);

        assertThat(tuple.getCheckoutFeature().getGlsFeature()).isSameAs(feature);
    }

    @Test
    void selectorsThatDoNotAllMatchGiveNoMatch() {
        GlsServerInstanceEntity instance = instance("mismatch", null);
        // Each map fails the match: B has another value, C is a key the request lacks, A alone
        // leaves out B, and an empty map has no selectors at all.
        for (Map<String, String> selectors : new Map[] {Map.of("A", "x", "B", "z"), Map.of("A", "x", "C", "y"),
                Map.of("A", "x"), Map.of()}) {
            assertThat(checkoutService.checkoutRequest(request(), feature(selectors), instance, "1.0", NO_SCRIPT))
                    .as(selectors.toString()).isNull();
        }
    }

    @Test
    void theScriptGivesThePriority() {
        // One instance serves every script below; each call passes its script directly rather than
        // through the instance.
        GlsServerInstanceEntity instance = instance("script", null);
        // ACCEPT and true both give priority 1; a plain integer becomes the priority itself.
        Map<String, Integer> priorities = Map.of("CheckoutResult.ACCEPT", CheckoutResult.ACCEPT.toInt(),
                "true", CheckoutResult.ACCEPT.toInt(), "5", 5,
                "request.A == 'x' && feature.glsFeature.featureName == 'f1' ? 7 : -1", 7);
        for (Map.Entry<String, Integer> script : priorities.entrySet()) {
            CheckoutFeatureTuple tuple = checkoutService.checkoutRequest(request(), feature(Map.of()), instance,
                    "1.0", new LicenseScript(script.getKey(), null));
            assertThat(tuple.getCheckoutFeature().getPriority()).as(script.getKey()).isEqualTo(script.getValue());
        }
        // Negative numbers, false, REJECT and null all give no tuple.
        for (String script : new String[] {"-1", "false", "CheckoutResult.REJECT", "null"}) {
            assertThat(checkoutService.checkoutRequest(request(), feature(Map.of()), instance, "1.0",
                    new LicenseScript(script, null))).as(script).isNull();
        }
        // A string result is refused with CheckoutScriptException instead of being read as a
        // priority.
        assertThatThrownBy(() -> checkoutService.checkoutRequest(request(), feature(Map.of()), instance, "1.0",
                new LicenseScript("'text'", null))).isInstanceOf(CheckoutScriptException.class);
    }

    @Test
    void checkoutRequestChecksItsArguments() {
        GlsServerInstanceEntity instance = instance("arguments", null);
        GlsFeatureEntity feature = feature(Map.of());
        assertThatThrownBy(() -> checkoutService.checkoutRequest(request(), feature, null, "1.0", NO_SCRIPT))
                .isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> checkoutService.checkoutRequest(null, feature, instance, "1.0", NO_SCRIPT))
                .isInstanceOf(IllegalArgumentException.class);
        // An empty dictionary is refused just like a null one.
        assertThatThrownBy(() -> checkoutService.checkoutRequest(new Dictionary(), feature, instance, "1.0", NO_SCRIPT))
                .isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> checkoutService.checkoutRequest(request(), feature, instance, null, NO_SCRIPT))
                .isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> checkoutService.checkoutRequest(request(), feature, instance, "1.0", null))
                .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void checkoutFollowsTheInstancesLicenseScript() throws Exception {
        // Request A=x against feature A=X, the case-insensitive match of the first test.
        DefaultCheckoutRequest req = new DefaultCheckoutRequest("f1", "1.0", new Dictionary(Map.of("A", "x")));
        GlsFeatureEntity feature = feature(Map.of("A", "X"));

        DefaultMatchTracker noScript = new DefaultMatchTracker();
        // Without a license script, checkout returns null yet records the feature, converted by
        // name, version and count, in the tracker.
        assertThat(checkoutService.checkout(req, feature, noScript, instance("no-script", null))).isNull();
        Feature converted = noScript.getMatches().get(feature);
        assertThat(converted.getName()).isEqualTo("f1");
        assertThat(converted.getVersion()).isEqualTo("1.0");
        assertThat(converted.getCount()).isEqualTo(10);

        DefaultMatchTracker script = new DefaultMatchTracker();
        CheckoutFeatureTuple tuple = checkoutService.checkout(req, feature, script,
                instance("mvel", new LicenseScript("5", null)));
        assertThat(tuple.getCheckoutFeature().getPriority()).isEqualTo(5);
        assertThat(script.isEvaluated()).isTrue();

        DefaultMatchTracker emptyPolicy = new DefaultMatchTracker();
        checkoutService.checkout(req, feature, emptyPolicy, instance("empty-policy", new LicenseScript(null, "")));
        assertThat(emptyPolicy.isEvaluated()).isTrue();
        assertThat(emptyPolicy.getMatches()).containsKey(feature);

        // the policy names that checkout compares with are hidden texts, left empty: a named policy selects nothing
        DefaultMatchTracker namedPolicy = new DefaultMatchTracker();
        assertThat(checkoutService.checkout(req, feature, namedPolicy, instance("named-policy",
                new LicenseScript(null, SelectorPolicy.MATCH_ALL_SELECTORS.toString())))).isNull();
        assertThat(namedPolicy.isEvaluated()).isFalse();
        assertThat(namedPolicy.getMatches()).isEmpty();
    }
}
