package com.tellenix.glservice.interfaces;

import com.tellenix.lm.signer.Signer;
import com.tellenix.lm.signer.SignerFactory;

/**
 * Gives the signers of one server instance.
 */
public interface SignerProvider {

    Signer getSigner(SignerFactory.SignatureType type);
}
