// Stand-in for Cloud Storage for Firebase (not served here): the bucket is the local folder named by the
// system property firebase.storage (see FirebaseStandIn); object "a/b.pdf" is the file <folder>/a/b.pdf.
// Urls: gs://<bucket>/<object>.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseStandIn
import java.io.File
import java.io.FileNotFoundException
import java.net.URI

class FileDownloadTask private constructor() {
    class TaskSnapshot internal constructor(val totalByteCount: Long)
}

class StorageReference internal constructor(val path: String) {
    /** Copies the object to localFile, then the task succeeds; fails with FileNotFoundException when it is missing. */
    fun getFile(localFile: File): Task<FileDownloadTask.TaskSnapshot> {
        val folder = FirebaseStandIn.storageFolder().canonicalFile
        val source = File(folder, path).canonicalFile
        if (!source.path.startsWith(folder.path + File.separator) || !source.isFile)
            return Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
        return try {
            source.copyTo(localFile, overwrite = true)
            Tasks.forResult(FileDownloadTask.TaskSnapshot(localFile.length()))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}

class FirebaseStorage private constructor() {
    fun getReferenceFromUrl(url: String): StorageReference {
        val uri = URI(url)
        require(uri.scheme == "gs") { "not a storage url: $url" }
        return StorageReference(uri.path.trimStart('/'))
    }

    companion object {
        private val instance = FirebaseStorage()
        @JvmStatic fun getInstance() = instance
    }
}
