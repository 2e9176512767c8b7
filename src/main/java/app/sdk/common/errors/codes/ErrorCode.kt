/*
 * Lists error conditions, each with a numeric code. Six entries share 4001, so the code alone does
 * not tell which entry was raised. description is only a constructor parameter and is not kept as
 * a property.
 */
package app.sdk.common.errors.codes

enum class ErrorCode(val code: Int, description: String) {
    INVALID_ASDK_TOKEN(
        4001,
        "Invalid ASDK Token"
    ),
    INVALID_ENTITLEMENT(
        4001,
        "Invalid Entitlement"
    ),
    NO_ACCOUNT_ID(4001, "No Account ID"),
    NO_ACCOUNT(4001, "No Account"),
    NO_LINES(4001, "No Lines"),
    ACCOUNT_TYPE_NOT_POSTPAID_OR_NULL(
        4001,
        "Account Type is not 'POSTPAID' or null"
    ),
    ACCOUNT_ROLE_NOT_AO(
        4002,
        "Account role is not 'AO'"
    ),
    ACCOUNT_TYPE_PREPAID(
        4003,
        "Account type is 'PREPAID'"
    ),
    UNKNOWN_ERROR(6000, "Unknown Error");

    companion object
}
