// Stand-in for Firebase Realtime Database (not served here): an in-memory JSON tree for the server,
// started from "database" in the file named by the system property firebase.data (see FirebaseStandIn).
// Nodes are TreeMaps (children in Firebase's key order) and String/Long/Double/Boolean leaves; a write
// copies the maps on its path, so snapshots never change. Events are posted to the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseStandIn
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Modifier
import java.util.Random
import java.util.TreeMap

class FirebaseDatabase private constructor(private var root: Any?) {
    private class Registration(val query: Query, val listener: Any, val once: Boolean) {
        var last: Any? = Unit  // what the listener was last told: a node (value) or the children (child)
        @Volatile var active = true
    }

    private val registrations = mutableListOf<Registration>()
    private val main = Handler(Looper.getMainLooper())
    private var lastPush = 0L
    private val random = Random()

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    /** Nothing to do: the stand-in's server lives in this process, there is no connection to lose. */
    fun setPersistenceEnabled(enabled: Boolean) {}

    /** 20 characters: 10 of an increasing counter (the time in µs), 10 random; they sort in creation order. */
    @Synchronized internal fun pushKey(): String {
        lastPush = maxOf(System.currentTimeMillis() * 1000, lastPush + 1)
        val key = StringBuilder()
        var n = lastPush
        repeat(10) { key.insert(0, PUSH_CHARS[(n % 64).toInt()]); n /= 64 }
        repeat(10) { key.append(PUSH_CHARS[random.nextInt(64)]) }
        return key.toString()
    }

    internal fun write(path: List<String>, value: Any?): Task<Void> {
        val node = try { toNode(value) } catch (e: Exception) {
            return Tasks.forException(DatabaseException("cannot store ${value?.javaClass?.name}: $e"))
        }
        synchronized(this) {
            root = put(root, path, node)
            registrations.toList().forEach { tell(it) }
        }
        return Tasks.forResult(null)
    }

    @Synchronized internal fun listen(query: Query, listener: Any, once: Boolean) {
        val registration = Registration(query, listener, once)
        if (listener is ChildEventListener) registration.last = emptyMap<String, Any>()
        registrations += registration
        tell(registration)
    }

    @Synchronized internal fun unlisten(listener: Any) {
        registrations.filter { it.listener === listener }.forEach { it.active = false; registrations -= it }
    }

    /** Posts to the listener what changed since it was last told. Holds the lock. */
    private fun tell(r: Registration) {
        val node = nodeOf(r.query)
        val key = r.query.path.lastOrNull()
        when (val l = r.listener) {
            is ValueEventListener -> if (node != r.last && !(r.once && r.last !== Unit)) {
                r.last = node
                main.post { if (r.active) { if (r.once) unlisten(l); l.onDataChange(DataSnapshot(key, node)) } }
            }
            is ChildEventListener -> {
                @Suppress("UNCHECKED_CAST") val before = r.last as Map<String, Any>
                val now = (node as? Map<String, Any>) ?: emptyMap()
                r.last = now
                for ((k, v) in before) if (k !in now) main.post { if (r.active) l.onChildRemoved(DataSnapshot(k, v)) }
                for ((k, v) in now.entries.sortedWith(compareBy(KEY_ORDER) { it.key })) when {
                    k !in before -> main.post { if (r.active) l.onChildAdded(DataSnapshot(k, v)) }
                    before[k] != v -> main.post { if (r.active) l.onChildChanged(DataSnapshot(k, v)) }
                }
            }
        }
    }

    private fun nodeOf(q: Query): Any? {
        val node = at(root, q.path)
        val (by, value) = q.filter ?: return node
        val kept = (node as? Map<*, *>)?.filterValues { at(it, by) == value }
        return if (kept.isNullOrEmpty()) null else TreeMap<String, Any>(KEY_ORDER).apply { kept.forEach { (k, v) -> put(k as String, v!!) } }
    }

    companion object {
        private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        private val instance = FirebaseStandIn.PerData { FirebaseDatabase(toNode(FirebaseStandIn.data().opt("database"))) }

        @JvmStatic fun getInstance(): FirebaseDatabase = instance.get()

        internal fun at(node: Any?, path: List<String>): Any? =
                path.fold(node) { n, k -> (n as? Map<*, *>)?.get(k) }

        /** A copy of node with value at path (null removes it; maps left empty disappear). */
        private fun put(node: Any?, path: List<String>, value: Any?): Any? {
            if (path.isEmpty()) return value
            val map = TreeMap<String, Any>(KEY_ORDER)
            (node as? Map<*, *>)?.forEach { (k, v) -> map[k as String] = v!! }
            val child = put(map[path[0]], path.drop(1), value)
            if (child == null) map.remove(path[0]) else map[path[0]] = child
            return if (map.isEmpty()) null else map
        }

        /** What the server stores for x: maps, lists (as "0","1",..), JSON, objects by their getters; nulls left out. */
        internal fun toNode(x: Any?): Any? = when (x) {
            null, JSONObject.NULL -> null
            is String, is Boolean -> x
            is Double, is Float -> (x as Number).toDouble()
            is Number -> x.toLong()
            is Enum<*> -> x.name
            is JSONObject -> mapNode(x.keys().asSequence().map { it to x.opt(it) })
            is JSONArray -> mapNode((0 until x.length()).asSequence().map { "$it" to x.opt(it) })
            is Map<*, *> -> mapNode(x.entries.asSequence().map { "${it.key}" to it.value })
            is Iterable<*> -> mapNode(x.asSequence().mapIndexed { i, v -> "$i" to v })
            is Array<*> -> mapNode(x.asSequence().mapIndexed { i, v -> "$i" to v })
            else -> mapNode(x.javaClass.methods.asSequence()
                    .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
                    .filter { it.name.length > 3 && it.name.startsWith("get") }
                    .map { it.name.substring(3).replaceFirstChar(Char::lowercaseChar) to it.invoke(x) })
        }

        private fun mapNode(entries: Sequence<Pair<String, Any?>>): Any? {
            val map = TreeMap<String, Any>(KEY_ORDER)
            for ((k, v) in entries) toNode(v)?.let { map[k] = it }
            return if (map.isEmpty()) null else map
        }
    }
}

/** A location with, after orderByChild(k).equalTo(v), a filter keeping the children whose child k is v. */
open class Query internal constructor(
        internal val db: FirebaseDatabase,
        internal val path: List<String>,
        internal val orderBy: List<String>? = null,
        internal val filter: Pair<List<String>, Any?>? = null) {

    fun orderByChild(path: String): Query = Query(db, this.path, split(path))

    fun equalTo(value: String?): Query =
            Query(db, path, orderBy, (orderBy ?: throw IllegalArgumentException("equalTo needs orderByChild")) to value)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener { db.listen(this, listener, false); return listener }
    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.listen(this, listener, true)
    fun addChildEventListener(listener: ChildEventListener): ChildEventListener { db.listen(this, listener, false); return listener }
    fun removeEventListener(listener: ValueEventListener) = db.unlisten(listener)
    fun removeEventListener(listener: ChildEventListener) = db.unlisten(listener)

    internal companion object {
        fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {
    val key: String? get() = path.lastOrNull()
    fun child(path: String) = DatabaseReference(db, this.path + split(path))
    fun push() = child(db.pushKey())
    fun setValue(value: Any?): Task<Void> = db.write(path, value)
}
