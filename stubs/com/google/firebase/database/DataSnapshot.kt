// Stand-in for Firebase Realtime Database (not served here): snapshots of the in-memory tree and the
// listener interfaces. Children come in Firebase's order: integer keys numerically first, then the others as text.
package com.google.firebase.database

/** Immutable view of one node: maps of children, or a String/Long/Double/Boolean leaf; null when absent. */
class DataSnapshot internal constructor(val key: String?, private val node: Any?) {
    val value: Any? get() = node

    fun exists() = node != null

    fun child(path: String): DataSnapshot {
        val parts = Query.split(path)
        return DataSnapshot(parts.lastOrNull() ?: key, FirebaseDatabase.at(node, parts))
    }

    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>)?.entries?.map { DataSnapshot(it.key as String, it.value) }
                ?.sortedWith(compareBy(KEY_ORDER) { it.key!! }) ?: emptyList()

    /** String, Long/long, Int/int, Boolean/boolean; null when absent, DatabaseException when of another type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(type: Class<T>): T? {
        val v = node ?: return null
        val n = v as? Number
        return when (type) {
            String::class.java -> v as? String
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> n?.toLong()
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> n?.toInt()
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> v as? Boolean
            else -> null
        } as T? ?: throw DatabaseException("Failed to convert a value of type ${v.javaClass.name} to ${type.name}")
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot)
    fun onChildChanged(snapshot: DataSnapshot)
    fun onChildRemoved(snapshot: DataSnapshot)
}

class DatabaseException(message: String) : RuntimeException(message)

/** Firebase's key order: keys that are 32-bit integers numerically first, then the others as text. */
internal val KEY_ORDER = Comparator<String> { a, b ->
    val x = a.intKey()
    val y = b.intKey()
    when {
        x != null && y != null -> x.compareTo(y)
        x != null -> -1
        y != null -> 1
        else -> a.compareTo(b)
    }
}

private val INT_KEY = Regex("0|-?[1-9][0-9]*")
private fun String.intKey(): Int? = if (INT_KEY.matches(this)) toIntOrNull() else null
