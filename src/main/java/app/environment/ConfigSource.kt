package app.environment

/**
 * Has no members; EnvironmentConfig is its only shown implementation.
 */
interface ConfigSource {
}
