// Stands in for Firebase Storage (it needs Google's servers): uploaded files kept in memory with
// their metadata; FireCoil reads them back. The back-end replacement hears of each upload through
// addUploadListener, as a storage trigger would.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseStorage private constructor() {

    internal class Blob(val bytes: ByteArray, val metadata: StorageMetadata)

    internal val blobs = ConcurrentHashMap<String, Blob>()
    private val uploadListeners = CopyOnWriteArrayList<(StorageReference, StorageMetadata) -> Unit>()
    internal val executor = Executors.newSingleThreadExecutor { Thread(it, "storage").apply { isDaemon = true } }

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String) = StorageReference(this, location.trim('/'))

    /** Called on the storage thread after each upload is stored. */
    fun addUploadListener(listener: (StorageReference, StorageMetadata) -> Unit) {
        uploadListeners += listener
    }

    internal fun store(reference: StorageReference, bytes: ByteArray, metadata: StorageMetadata) {
        blobs[reference.path] = Blob(bytes, metadata)
        uploadListeners.forEach { it(reference, metadata) }
    }

    companion object {
        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {

    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Reads the file (file: or content: URI) and stores it under this path. */
    fun putFile(uri: Uri, metadata: StorageMetadata): Task<StorageMetadata> = Tasks.call(storage.executor) {
        val bytes = if (uri.scheme == "file") File(uri.path!!).readBytes()
        else ActivityThread.currentApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        storage.store(this, bytes, metadata)
        metadata
    }

    /** Stores [bytes] under this path, as the back end writes its files. */
    fun putBytes(bytes: ByteArray): Task<StorageMetadata> = Tasks.call(storage.executor) {
        StorageMetadata.Builder().build().also { storage.store(this, bytes, it) }
    }

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = Tasks.call(storage.executor) {
        val blob = storage.blobs[path] ?: throw FileNotFoundException("Object does not exist at location: $path")
        if (blob.bytes.size > maxDownloadSizeBytes) throw IllegalStateException("Object $path exceeds $maxDownloadSizeBytes bytes")
        blob.bytes
    }

    override fun equals(other: Any?) = other is StorageReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "gs://stand-in/$path"
}

class StorageMetadata private constructor(private val custom: Map<String, String>) {

    fun getCustomMetadata(key: String): String? = custom[key]

    class Builder {
        private val custom = LinkedHashMap<String, String>()

        fun setCustomMetadata(key: String, value: String?) = apply { if (value == null) custom -= key else custom[key] = value }

        fun build() = StorageMetadata(custom.toMap())
    }
}
