/*
 * Maps a feature served by a server instance to a JPA row: its counts, overdraft figures,
 * reservation, type, flags, line items and expiry in seconds, plus a string-to-string selector map
 * kept in a collection table. Selectors leave the entity as a library Dictionary, or as null when
 * the map is empty. Only identity, name, version, count and selectors have setters here; the other
 * fields are read-only through this class.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsFeature;
import com.tellenix.glservice.interfaces.persistence.GlsLineItemInfo;
import com.tellenix.glservice.types.FeatureType;
import com.tellenix.lm.binary.Dictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

/**
 * A feature that a server instance serves.
 */
@Entity
public class GlsFeatureEntity implements GlsFeature {

    @Id
    @GeneratedValue
    private Long id;

    private String featureId;

    private String featureName;

    private String featureVersion;

    private long featureCount;

    private long overdraftCount;

    private long overdraftUsedCount;

    private long reserved;

    /**
     * Each key/value pair is stored as a row of a collection table owned by this feature; the map
     * starts empty so getSelectorsDictionary works on a new entity.
     */
    @ElementCollection
    private Map<String, String> selectors = new HashMap<String, String>();

    /**
     * Stored by enum name, so renaming a FeatureType constant breaks reading existing rows while
     * reordering does not.
     */
    @Enumerated(EnumType.STRING)
    private FeatureType type;

    private boolean meteredReusable;

    private boolean uncounted;

    private boolean uncappedOverdraft;

    /**
     * No mappedBy and no join column, so this is a unidirectional one-to-many, which JPA maps
     * through a join table by default.
     */
    @OneToMany(targetEntity = GlsLineItemInfoEntity.class)
    private List<GlsLineItemInfo> lineItems = new ArrayList<GlsLineItemInfo>();

    /** The expiry, in seconds. */
    private long expiry;

    @Override
    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(final String featureId) {
        this.featureId = featureId;
    }

    @Override
    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(final String featureName) {
        this.featureName = featureName;
    }

    @Override
    public String getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(final String featureVersion) {
        this.featureVersion = featureVersion;
    }

    @Override
    public long getFeatureCount() {
        return featureCount;
    }

    public void setFeatureCount(final long featureCount) {
        this.featureCount = featureCount;
    }

    @Override
    public long getOverdraftCount() {
        return overdraftCount;
    }

    @Override
    public long getOverdraftUsedCount() {
        return overdraftUsedCount;
    }

    @Override
    public long getReserved() {
        return reserved;
    }

    @Override
    public Dictionary getSelectorsDictionary() {
        // An empty map gives null, not an empty Dictionary: {} gives null, while a map with one
        // entry such as os=linux gives a Dictionary built from it. The field must not be null,
        // since isEmpty is called on it.
        return selectors.isEmpty() ? null : new Dictionary(selectors);
    }

    public void setSelectors(final Map<String, String> selectors) {
        // Keeps the caller's map reference itself, so later changes to that map show up here; pass
        // an empty map, not null, for no selectors.
        this.selectors = selectors;
    }

    @Override
    public FeatureType getType() {
        return type;
    }

    @Override
    public boolean isMeteredReusable() {
        return meteredReusable;
    }

    @Override
    public boolean isUncounted() {
        return uncounted;
    }

    @Override
    public boolean isUncappedOverdraft() {
        return uncappedOverdraft;
    }

    @Override
    public List<GlsLineItemInfo> getLineItems() {
        return lineItems;
    }

    @Override
    public long getExpiry() {
        return expiry;
    }
}
