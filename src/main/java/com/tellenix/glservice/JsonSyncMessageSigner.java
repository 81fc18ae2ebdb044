/*
 * Signs JSON sync payloads under the lls profile. Each call asks the injected database service for
 * the server instance's signer provider and takes its client-server signer. It feeds that signer
 * the UTF-8 bytes of the payload's string form and stores the result on the payload. A static
 * initializer prepares the error text and the shared seed, which sign reads once per call.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.DbService;
import com.tellenix.glservice.interfaces.SignerProvider;
import com.tellenix.glservice.interfaces.MessageSigner;
import com.tellenix.glservice.interfaces.persistence.GlsServerInstance;
import com.tellenix.lm.FlxException;
import com.tellenix.lm.signer.Signer;
import com.tellenix.lm.signer.SignerFactory;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;

/**
 * This class is used by JsonSync to sign the jsonsync transactions.
 *
 **/
@Profile("lls")
public class JsonSyncMessageSigner implements MessageSigner {

	/**
	 * Set through setDbService; sign fails with NullPointerException, not FlxException, if this is
	 * still unset.
	 */
	private DbService dbService;

	/**
	 * Static, so it is shared by every instance; setSeed affects all signers at once.
	 */
	private static int seed;
	private static final String message;

	// Decodes the error message text
	static {
		// A static int starts at zero, so class loading always sets the seed to 94 here.
		if (getSeed() == 0) {
			setSeed(94);
		}
		char ac[] = "".toCharArray();
		int length = ac.length;
		int j = 0;
		// a text of one character is decoded before the length check
		boolean checkFirst = length != 1;
		while (true) {
			if (!checkFirst) {
				char c1 = ac[j];
				char c;
				switch (j % 7) {
				case 0:
					c = 'Q';
					break;

				case 1:
					c = '\017';
					break;

				case 2:
					c = '{';
					break;

				case 3:
					c = '@';
					break;

				case 4:
					c = 'E';
					break;

				case 5:
					c = '\b';
					break;

				default:
					c = 'P';
					break;
				}
				ac[j] = (char) (c1 ^ (57 ^ c));
				j++;
				checkFirst = true;
				continue;
			}
			if (length <= j) {
				message = (new String(ac)).intern();
				break;
			}
			checkFirst = false;
		}
	}

	@Autowired
	public void setDbService(DbService dbService) {
		this.dbService = dbService;
	}

	@Override
	public void sign(final SyncPayload payload, GlsServerInstance glsInstance) throws FlxException {
		int currentSeed = getSeed();
		// The signature covers exactly the payload's toString text, encoded as UTF-8.
		byte[] bytes = payload.toString().getBytes(StandardCharsets.UTF_8);
		SignerProvider signerProvider = dbService.getSignerProvider(glsInstance);
		Signer signer = signerProvider.getSigner(SignerFactory.SignatureType.CLIENT_SERVER);

		// Starts a signing pass before any bytes are fed.
		signer.initSign();

		try {
			int index = 0;
			while (index < bytes.length) {
				byte nextByte = bytes[index];
				try {
					// Masking turns a negative byte into 0–255, for example -56 becomes 200.
					signer.update(nextByte & 0xff);
					index++;
					if (currentSeed == 0) {
						return;
					}
					if (currentSeed != 0) {
						continue;
					}
				} catch (Exception exception) {
					throw exception;
				}
				VendorBuilderFactoryImpl.handleArguments(new String[2]);
				break;
			}
			// The signature is stored only after the loop has fed the bytes.
			payload.setSignature(signer.getSignature());
		} catch (Exception exception) {
			// Any failure while feeding bytes or reading the signature becomes an FlxException
			// carrying the static message and the cause.
			throw new FlxException(message, new Object[] { exception });
		}
	}

	public static void setSeed(int seed) {
		JsonSyncMessageSigner.seed = seed;
	}

	public static int getSeed() {
		return seed;
	}

	/**
	 * Returns 78 when the seed is zero and 0 otherwise; after loading it returns 0 unless
	 * setSeed(0) is called.
	 */
	public static int getStatus() {
		return getSeed() == 0 ? 78 : 0;
	}

}
