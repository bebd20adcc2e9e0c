/*
 * Builds a list of OfflineItem entries for the .pdf or .mht files in a storage folder chosen by
 * the mode flag. The work runs on the IO dispatcher and the list is emitted as LiveData.
 * getBaseName strips the last extension to give display names.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import com.ixrovel.video.downloader.download_feature.lists.OfflineItem
import media.MediaStoreDeleter
import java.io.File

class OfflineViewModel : ViewModel() {
	/**
	 * For example, "report.v2.pdf" becomes "report.v2", and a name with no dot is returned whole.
	 */
	private fun getBaseName(fileName: String): String {
		return try {
			var finalName = fileName
			val dotIndex = finalName.lastIndexOf('.')
			if (dotIndex != -1) {
				finalName = finalName.substring(0, dotIndex)
			}
			finalName
		} catch (e: Throwable) {
			""
		}
	}

	fun getOfflineFiles(activity: Activity?, isPdfPage: Boolean): LiveData<List<OfflineItem>> {
		return liveData(Dispatchers.IO) {
			val offlineList = arrayListOf<OfflineItem>()
			try {
				// PDF mode takes the folder File's absolute path. A null or empty path skips
				// listing, so an empty list is emitted.
				val offlinePath = if(isPdfPage) StorageUtils.getPdfSavePath(activity)?.absolutePath else StorageUtils.getOfflinePath(activity)
				if (!offlinePath.isNullOrEmpty()) {
					// listFiles returns null when the path is not a readable directory. The suffix
					// filter is case-sensitive, so ".PDF" files are left out.
					val fileNames: Array<File>? = File(offlinePath).listFiles { _, name ->
						if (isPdfPage) name.endsWith(".pdf") else name.endsWith(".mht")
					}
					if (fileNames != null) for (file in fileNames) {
						try {
							offlineList.add(
								OfflineItem(
									file.absolutePath,
									getBaseName(file.name),
									file.length(),
									MediaStoreDeleter.formatFileSize(file.length()),
									file.lastModified(),
									MediaStoreDeleter.formatDate(file.lastModified())
								)
							)
						} catch (e: Throwable) {
							// Unreadable files are skipped
						}
					}
				}
				// listFiles has no guaranteed order, so the reversed list is not sorted by name or
				// date.
				offlineList.reverse()
			} catch (e: Throwable) {
				// On failure the list collected so far is emitted
			}
			// Exactly one list is emitted per run of this block.
			emit(offlineList)
		}
	}


}
