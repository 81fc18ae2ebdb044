package com.tellenix.lm.signer;

/**
 * The kinds of signature that a {@link Signer} makes.
 */
public final class SignerFactory
{
    private SignerFactory()
    {
    }

    public enum SignatureType
    {
        CLIENT_SERVER
    }
}
