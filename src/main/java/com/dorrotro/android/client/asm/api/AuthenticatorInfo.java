package com.dorrotro.android.client.asm.api;

import java.util.EnumSet;

/**
 * Holds UAF authenticator metadata enums whose values are bit flags.
 */
public class AuthenticatorInfo {

	/** 
	 * Definition: Pre-defined types of user verification methods
	 */
	public static enum UserVerification {
		// presence, i.e. user is present
		USER_VERIFY_PRESENCE (new Values(0x01)),
		// fingerprint. Any valid fingerprint.
		USER_VERIFY_FINGERPRINT (new Values(0x02)),
		/**
		 * Definition: Passcode (knowledge based).
		 */
		USER_VERIFY_PASSCODE (new Values(0x04)),
		// voiceprint
		USER_VERIFY_VOICEPRINT (new Values(0x08)),
		// facial print
		USER_VERIFY_FACEPRINT (new Values(0x10)),
		// Any valid location.
		USER_VERIFY_LOCATION (new Values(0x20)),
		// User has an eye feature print.
		USER_VERIFY_EYEPRINT (new Values(0x40)),
		// User has a pattern (e.g. PIN pad)
		USER_VERIFY_PATTERN (new Values(0x80)),
		// User has a hand feature print.
		USER_VERIFY_HANDPRINT (new Values(0x100)),
		// Definition: No authentication necessary, or no authentication used yet.
		USER_VERIFY_NONE (new Values(0x200)),
		// Definition: All authentication necessary.
		USER_VERIFY_ALL (new Values(0x400));

		private final Values values;
		
		private UserVerification(final Values v) {
			this.values = v;
		}
		
		/**
		 * Each constant holds a single distinct bit, so values can be OR-ed into a mask.
		 */
		public final long getUafValue() {
			return this.values.value;
		}
		
		/**
		 * Combines a set into one bitmask, for example PRESENCE and FINGERPRINT give 0x01 | 0x02 =
		 * 0x03. An empty set gives 0.
		 */
		public static long getUafValue(EnumSet<UserVerification> set) {
			long res = 0;
			for ( UserVerification v : set ) {
				res |= v.getUafValue();
			}
			return res;
		}
		
		private static class Values {
			private long value;
			Values(long v) {
				this.value = v;
			}
		}

	}

	/**
	 * Matcher protection flags, stored as short bit values.
	 */
	public enum MatcherProtection {
		// SOFTWARE: the matcher runs in software on the main CPU.
		MATCHER_PROTECTION_SOFTWARE (new Values((short)0x01)),
		// TEE: the matcher runs in the CPU's Trusted Execution Environment.
		MATCHER_PROTECTION_TEE (new Values((short)0x02)),
		// ON_CHIP: the matcher runs on a dedicated chip.
		MATCHER_PROTECTION_ON_CHIP (new Values((short)0x04));
		
		private final Values values;
		
		private MatcherProtection(final Values v) {
			this.values = v;
		}
		
		public final short getUafValue() {
			return this.values.value;
		}
		
		private static class Values {
			private short value;
			Values(short v) {
				this.value = v;
			}
		}

	}
}
