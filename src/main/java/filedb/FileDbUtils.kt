package filedb

import app.storage2.FilepathDatabaseHelper
import com.ixrovel.themelibrary.dbstorage.FilepathDatabase

/** The rows of the file database (moved videos with their old paths), for the splash. */
object FileDbUtils {
    /**
     * A null result from the helper becomes an empty list, never null.
     */
    fun getVideoFileFromDB(): List<FilepathDatabase> = FilepathDatabaseHelper.getAllFilepaths() ?: emptyList()
}
