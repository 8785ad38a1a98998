/*
 * Key-value store contract: typed reads that fall back to a default, and writes that report
 * success.
 */
package app.storage

interface Preferences {
    fun <T : Any> get(key: String, defaultValue: T?): T?

    fun put(key: String, value: Any): Boolean
}
