/*
 * Creates server-side VendorBuilder instances and holds a static string array set through
 * handleArguments, which FeatureMapperImpl's mapping methods check and replace.
 */
package com.tellenix.glservice;

public class VendorBuilderFactoryImpl implements SyncMessageBuilder {
	private static String[] state;

	static {
		if (getState() != null) {
			setState(new String[2]);
		}
	}

	@Override
	public VendorBuilder createVendorBuilder(final String vendor) {
		// Every builder from this factory is marked as a server before it is returned.
		return new VendorBuilderImpl(vendor).setServer(true);
	}

	public static void handleArguments(final String[] arguments) {
		setState(arguments);
	}

	public static void setState(final String[] state) {
		VendorBuilderFactoryImpl.state = state;
	}

	public static String[] getState() {
		return VendorBuilderFactoryImpl.state;
	}
}
