package com.alvelio.kxllx;

/** The app-signature check: the signing key must be the given one. */
public class TestSign {

	public static boolean check(String sign) {
		String actual = CNativeInterface.getSingInfo();
		// A signature that can't be read comes back empty and matches nothing.
		return !actual.isEmpty() && actual.equals(sign);
	}
}
