package app.environment

/**
 * Where the SDK looks up an environment's settings; EnvironmentConfig is its only shown
 * implementation.
 */
interface ConfigSource {
    fun getConfigValue(env: String?, pathKey: String): String
}
