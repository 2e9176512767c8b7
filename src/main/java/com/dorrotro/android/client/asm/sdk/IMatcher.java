package com.dorrotro.android.client.asm.sdk;

import java.util.List;

/**
 * A user verification method (fingerprint, biometric prompt, ...): registers and authenticates
 * the user, and reports whether a user is enrolled.
 */
public interface IMatcher {

    /** How a verification ended. */
    enum RESULT {
        SUCCESS,
        ERRORAUTH,
        CANCEL,
        SYSTEM_CANCELED,
        TIMEOUT,
        USER_LOCKOUT,
        USER_NOT_ENROLLED,
        FALLBACK
    }

    /** Whether the matcher has a user enrolled. */
    enum EnrollState {
        ENROLLED,
        NOT_ENROLLED
    }

    /** An extension handed to or returned by a matcher: its id and its data. */
    class Extension {
        public String id;
        public String data;

        public Extension(String id, String data) {
            this.id = id;
            this.data = data;
        }
    }

    /** What the matcher is asked to verify with. */
    class MatcherInParams {
        protected List<Extension> m_Extensions;
        protected String m_TransText;

        public MatcherInParams(List<Extension> extensions, String transText) {
            this.m_Extensions = extensions;
            this.m_TransText = transText;
        }

        public List<Extension> getExtensions() {
            return m_Extensions;
        }

        /** The transaction text to confirm, or null outside a transaction. */
        public String getTransText() {
            return m_TransText;
        }
    }

    /** What a verification gave: its result, the verified user's id and its raw UVI. */
    class MatcherOutParams {
        protected RESULT m_MatchResult;
        protected byte[] m_UserID;
        protected byte[] m_RawUVI;
        protected List<Extension> m_Extensions;

        public MatcherOutParams(RESULT result, byte[] userID, List<Extension> extensions) {
            this.m_MatchResult = result;
            this.m_UserID = userID;
            this.m_Extensions = extensions;
        }

        public RESULT getMatchResult() {
            return m_MatchResult;
        }

        public byte[] getUserID() {
            return m_UserID;
        }

        public byte[] getRawUVI() {
            return m_RawUVI;
        }

        public List<Extension> getExtensions() {
            return m_Extensions;
        }
    }

    class MatcherSettingsInParams {
    }

    class MatcherSettingsOutParams {
        protected RESULT m_Result;

        public MatcherSettingsOutParams(RESULT result) {
            this.m_Result = result;
        }

        public RESULT getResult() {
            return m_Result;
        }
    }

    /** The parameter classes a matcher takes and gives. */
    class MatcherDefinedParamsClassList {
        public final Class<?> inParamsClass;
        public final Class<?> outParamsClass;
        public final Class<?> settingsInParamsClass;
        public final Class<?> settingsOutParamsClass;

        public MatcherDefinedParamsClassList(Class<?> inParamsClass, Class<?> outParamsClass,
                Class<?> settingsInParamsClass, Class<?> settingsOutParamsClass) {
            this.inParamsClass = inParamsClass;
            this.outParamsClass = outParamsClass;
            this.settingsInParamsClass = settingsInParamsClass;
            this.settingsOutParamsClass = settingsOutParamsClass;
        }
    }

    MatcherOutParams register(MatcherInParams inparams);

    MatcherOutParams authenticate(MatcherInParams inparams);

    void cancel();

    MatcherSettingsOutParams settings(MatcherSettingsInParams inparams);

    MatcherDefinedParamsClassList getMatcherDefinedParamsClassList();

    boolean isUserIDValid(byte[] userID);

    EnrollState isUserEnrolled();
}
