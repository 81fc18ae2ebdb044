/*
 * Maps a server instance to a JPA row with its sync time unit stored by enum name, an embedded
 * license script, a string property map in a collection table, and a 32-byte secret. A @PrePersist
 * hook fills the secret with SecureRandom bytes before the first insert, and the column is not
 * updatable, so the stored secret stays fixed for the row's life. DbServiceImpl reads the secret
 * to build signers and the property map for key lookups.
 */
package com.tellenix.glservice.entities;

import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.glservice.types.LicenseScript;
import com.tellenix.lm.SharedConstants;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.PrePersist;

/**
 * A server instance: its sync time unit, its license script, its properties, and the secret that
 * signs its messages, made when it is first saved.
 */
@Entity
public class GlsServerInstanceEntity implements GlsServerInstance {

    /**
     * 32 bytes, that is 256 random bits.
     */
    private static final int SECRET_LENGTH = 32;

    @Id
    @GeneratedValue
    private Long id;

    private String serverInstanceId;

    @Enumerated(EnumType.STRING)
    private SharedConstants.PropTimeUnits syncTimeUnit;

    @Embedded
    private LicenseScript licenseScript;

    @ElementCollection
    private Map<String, String> properties = new HashMap<String, String>();

    /**
     * updatable=false makes JPA leave this column out of UPDATE statements, so only the value
     * written at insert is stored.
     */
    @Column(updatable = false)
    private byte[] secret;

    @PrePersist
    void createSecret() {
        // The null check keeps a secret that is already present, so the hook never replaces one.
        if (secret == null) {
            secret = new byte[SECRET_LENGTH];
            new SecureRandom().nextBytes(secret);
        }
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getServerInstanceId() {
        return serverInstanceId;
    }

    public void setServerInstanceId(final String serverInstanceId) {
        this.serverInstanceId = serverInstanceId;
    }

    @Override
    public SharedConstants.PropTimeUnits getSyncTimeUnit() {
        return syncTimeUnit;
    }

    public void setSyncTimeUnit(final SharedConstants.PropTimeUnits syncTimeUnit) {
        this.syncTimeUnit = syncTimeUnit;
    }

    @Override
    public LicenseScript getLicenseScript() {
        return licenseScript;
    }

    public void setLicenseScript(final LicenseScript licenseScript) {
        this.licenseScript = licenseScript;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public byte[] getSecret() {
        return secret;
    }
}
