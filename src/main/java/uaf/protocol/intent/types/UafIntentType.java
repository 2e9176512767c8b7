package uaf.protocol.intent.types;

/**
 * The UAF intent types of the FIDO UAF client API, in the specification's order; a response names
 * its type in the "UAFIntentType" extra.
 */
public enum UafIntentType {
    DISCOVER,
    DISCOVER_RESULT,
    CHECK_POLICY,
    CHECK_POLICY_RESULT,
    UAF_OPERATION,
    UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS
}
