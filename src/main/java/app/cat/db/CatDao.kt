/*
 * Room data access for CatData rows: look up one by catId, load all, or insert, where an insert
 * that conflicts with an existing row replaces it.
 */
package app.cat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dp.CatData

@Dao
interface CatDao {
	@Query("SELECT *from CatData where catId=:id")
	fun getCatById (id: Int): CatData

	@Query("SELECT * FROM CatData")
	fun getAll(): List<CatData>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(bitmap: CatData)
}
