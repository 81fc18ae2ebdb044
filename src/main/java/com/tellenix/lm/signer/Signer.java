package com.tellenix.lm.signer;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs bytes with HMAC-SHA256 under a secret key: {@link #initSign()}, then {@link #update(int)}
 * for each byte, then {@link #getSignature()}.
 */
public class Signer
{
    private static final String ALGORITHM = "HmacSHA256";

    private final Mac mac;

    public Signer(final byte[] key)
    {
        try {
            mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void initSign()
    {
        mac.reset();
    }

    public void update(final int value)
    {
        mac.update((byte) value);
    }

    public byte[] getSignature()
    {
        return mac.doFinal();
    }
}
