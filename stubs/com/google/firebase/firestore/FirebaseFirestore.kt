// Stands in for Cloud Firestore (it needs Google's servers): documents kept in memory, snapshot
// listeners told of every write. The back-end replacement writes through DocumentReference.set.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    /** Document data by full path ("collection/id"). */
    private val documents = ConcurrentHashMap<String, Map<String, Any?>>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(DocumentSnapshot?, Exception?) -> Unit>>()
    // Made on the first listener, so the back-end replacement can write where no app runs.
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun write(path: String, data: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        documents[path] = normalize(data) as Map<String, Any?>
        listeners[path]?.forEach { notify(path, it) }
    }

    internal fun listen(path: String, listener: (DocumentSnapshot?, Exception?) -> Unit): ListenerRegistration {
        listeners.getOrPut(path) { CopyOnWriteArrayList() }.add(listener)
        // Like the real client, a new listener first gets the current state, even a missing one.
        notify(path, listener)
        return ListenerRegistration { listeners[path]?.remove(listener) }
    }

    private fun notify(path: String, listener: (DocumentSnapshot?, Exception?) -> Unit) {
        val snapshot = DocumentSnapshot(path.substringAfterLast('/'), documents[path])
        main.post { if (listeners[path]?.contains(listener) == true) listener(snapshot, null) }
    }

    /** Stores values as Firestore returns them: maps as HashMap, lists as ArrayList, whole numbers as Long. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Map<*, *> -> HashMap<String, Any?>().also { copy -> value.forEach { (k, v) -> copy[k.toString()] = normalize(v) } }
        is Collection<*> -> ArrayList(value.map { normalize(it) })
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        else -> value
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    val id: String get() = path.substringAfterLast('/')

    /** Replaces the document and tells its listeners. */
    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.write(path, data)
        return Tasks.forResult(null)
    }

    /** Listeners are called on the main thread, as the real client does. */
    fun addSnapshotListener(listener: (DocumentSnapshot?, Exception?) -> Unit): ListenerRegistration =
        firestore.listen(path, listener)
}

fun interface ListenerRegistration {
    fun remove()
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {

    fun exists(): Boolean = data != null

    operator fun get(field: String): Any? = data?.get(field)

    /**
     * Maps the document onto a class as Firestore does: a no-argument instance whose fields
     * (private or read-only ones too) take the values of the keys of the same name.
     */
    fun <T> toObject(valueType: Class<T>): T? = data?.let { convert(it, valueType) as T }

    private fun convert(value: Any?, type: Type): Any? {
        val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        val args = (type as? ParameterizedType)?.actualTypeArguments
        return when {
            value == null -> null
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
            Map::class.java.isAssignableFrom(raw) -> HashMap<String, Any?>().also { map ->
                (value as Map<*, *>).forEach { (k, v) -> map[k.toString()] = if (args != null) convert(v, args[1]) else v }
            }
            List::class.java.isAssignableFrom(raw) -> ArrayList((value as List<*>).map { if (args != null) convert(it, args[0]) else it })
            value is Map<*, *> -> raw.getDeclaredConstructor().let { constructor ->
                constructor.isAccessible = true
                constructor.newInstance().also { target ->
                    value.forEach { (key, v) -> field(raw, key.toString())?.let { it.set(target, convert(v, it.genericType)) } }
                }
            }
            else -> value
        }
    }

    private fun field(type: Class<*>, name: String): Field? =
        generateSequence(type) { it.superclass }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == name } }
            .firstOrNull()?.also { it.isAccessible = true }
}
