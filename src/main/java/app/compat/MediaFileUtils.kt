/*
 * Copies the bytes behind a content URI into a file at a given path, and turns an array of
 * DocumentFile entries into VideoFileInfo records for entries whose MIME type mentions video.
 */
package app.compat

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.io.IoUtils
import app.prefs.ConfigIds
import com.velvodor.fenster.model.BaseFile
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Returns the written file, or null when the URI is null, the resolver gives no descriptor, or any
 * step throws. A null tempVideo makes the output stream constructor throw, so it also ends in
 * null.
 */
fun copyUriToFile(context: Context, tempVideo: String?, uri: Uri?): File? {
    if (uri == null) return null
    var input: FileInputStream? = null
    var output: FileOutputStream? = null

    return try {

        val desc = context.contentResolver.openFileDescriptor(uri, "r") ?: return null

        val fileDescriptor = desc.fileDescriptor
        input = FileInputStream(fileDescriptor)
        output = FileOutputStream(tempVideo)
        val tempVideoFile = File(tempVideo)

        val buffer = ByteArray(4096)
        var bytesRead: Int
        // Copies in 4096-byte chunks until read returns -1 at end of stream. A 10000-byte source
        // takes writes of 4096, 4096 and 1808 bytes.
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }

        tempVideoFile
    } catch (e: Exception) {
        null
    } finally {
        IoUtils.closeQuietly(input)
        IoUtils.closeQuietly(output)
    }

}

fun Array<DocumentFile>.filterVideoFiles(): ArrayList<VideoFileInfo> {
    val videoFiles = ArrayList<VideoFileInfo>()
    for (file in this) {
        val mimeType = file.type
        // The match ignores case, so video/mp4 and VIDEO/MP4 both pass, and entries with no type
        // are skipped.
        if (mimeType == null || !mimeType.contains("video", true)) continue

        val info = VideoFileInfo()
        info.createdTime = file.lastModified()
        info.file_name = file.name
        info.file_path = file.uri.toString()
        info.isDirectory = file.isDirectory
        info.uri = file.uri
        info.setFindDuplicate(false)


        val fileInfo = BaseFile.FileInfo(
            0,
            0,
            file.length(),
            -1L,
            0L,
            ConfigIds.fourth
        )
        info.setFileInfo(fileInfo)

        info.increment()
        videoFiles.add(info)
    }
    return videoFiles
}
