/*
 * Stores typed values under string keys in two MMKV stores and writes a type tag beside each
 * value. put picks the tag from the value's runtime class, then writes the value. get reads the
 * tag first and decodes with the matching MMKV call only when the caller's default has that same
 * type. A key can be read back only after put has tagged it, and put stores no value of an
 * unsupported type.
 */
package app.storage

import android.os.Parcelable

import com.tencent.mmkv.MMKV

/**
 * Key-value cache on MMKV. Values go into the "value" store, and each key's
 * value type goes into the "type" store so that [get] can decode it again.
 */
object MmkvCache : Preferences {

    /**
     * Returns the object itself, giving callers an instance-style accessor to the same singleton.
     */
    val instance: MmkvCache get() = this

    /**
     * Opened lazily, so no store is created until the first get or put; multi-process mode lets
     * other processes of the app share the data.
     */
    private val typeStore: MMKV by lazy {
        MMKV.mmkvWithID(
            "type", MMKV.MULTI_PROCESS_MODE
        )
    }

    private val valueStore: MMKV by lazy {
        MMKV.mmkvWithID(
            "value", MMKV.MULTI_PROCESS_MODE
        )
    }

    /**
     * A key with no tag, or a tag no branch knows, matches no branch and returns the default
     * unchanged.
     */
    override fun <T : Any> get(key: String, defaultValue: T?): T? {
        val type = typeStore.decodeString(key, null)
        var result = defaultValue
        when (type) {
            "boolean" -> {
                // A null default decodes against false, so a missing value reads as false rather
                // than null; the numeric branches use zero the same way.
                result = if (defaultValue == null) {
                    valueStore.decodeBool(key, false) as T?
                } else if (defaultValue is Boolean) {
                    valueStore.decodeBool(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "string" -> {
                result = if (defaultValue == null) {
                    valueStore.decodeString(key, null) as T?
                } else if (defaultValue is String) {
                    valueStore.decodeString(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "int" -> {
                // After put("n", 5) the tag is "int": get("n", 7) and get("n", null) both return
                // 5, but get("n", 7L) returns 7L because the Long default fails the Int check.
                result = if (defaultValue == null) {
                    valueStore.decodeInt(key, 0) as T?
                } else if (defaultValue is Int) {
                    valueStore.decodeInt(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "long" -> {
                result = if (defaultValue == null) {
                    valueStore.decodeLong(key, 0L) as T?
                } else if (defaultValue is Long) {
                    valueStore.decodeLong(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "float" -> {
                result = if (defaultValue == null) {
                    valueStore.decodeFloat(key, 0f) as T?
                } else if (defaultValue is Float) {
                    valueStore.decodeFloat(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "double" -> {
                result = if (defaultValue == null) {
                    valueStore.decodeDouble(key, 0.0) as T?
                } else if (defaultValue is Double) {
                    valueStore.decodeDouble(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "byteArray" -> {
                result = if (defaultValue == null) {
                    // Unlike the numeric branches, byte arrays and string sets pass null as the
                    // fallback, so an absent value with a null default yields null.
                    valueStore.decodeBytes(key, null) as T?
                } else if (defaultValue is ByteArray) {
                    valueStore.decodeBytes(key, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "parcelable" -> {
                // The default's class rebuilds the value, so a null default comes back as null.
                result = if (defaultValue is Parcelable) {
                    valueStore.decodeParcelable(key, defaultValue.javaClass, defaultValue) as T?
                } else {
                    defaultValue
                }
            }

            "set" -> {
                result = if (defaultValue == null) {
                    valueStore.decodeStringSet(key, null) as T?
                } else if (defaultValue is Set<*>) {
                    // MMKV decodes only string sets, so any Set default is passed on as
                    // Set<String>.
                    valueStore.decodeStringSet(key, defaultValue as Set<String>) as T?
                } else {
                    defaultValue
                }
            }
        }
        // The casts to T are unchecked; only a non-null default ties the decoded value to the
        // caller's type.
        return result
    }


    /**
     * Returns the value store's encode result; an unsupported type returns false with nothing
     * written.
     */
    override fun put(key: String, value: Any): Boolean {
        if (valueStore == null || typeStore == null) {
            return false
        }
        when (value) {
            is Boolean -> {
                // Writing the tag first means a key rewritten with another type carries the new
                // tag; the tag write's own result is ignored.
                typeStore.encode(key, "boolean")
                return valueStore.encode(key, value)
            }

            is String -> {
                typeStore.encode(key, "string")
                return valueStore.encode(key, value)
            }

            is Int -> {
                typeStore.encode(key, "int")
                return valueStore.encode(
                    key, value
                )
            }

            is Long -> {
                typeStore.encode(key, "long")
                return valueStore.encode(
                    key, value
                )
            }

            is Float -> {
                typeStore.encode(key, "float")
                return valueStore.encode(key, value)
            }

            is Double -> {
                typeStore.encode(key, "double")
                return valueStore.encode(
                    key, value
                )
            }

            is ByteArray -> {
                typeStore.encode(key, "byteArray")
                return valueStore.encode(key, value)
            }

            is Parcelable -> {
                // get can return a Parcelable only when given a non-null default of that class,
                // since that class is used to rebuild it.
                typeStore.encode(key, "parcelable")
                return valueStore.encode(key, value)
            }

            is Set<*> -> {
                typeStore.encode(key, "set")
                return valueStore.encode(
                    key, value as Set<String>
                )
            }

            else -> return false
        }
    }

}
