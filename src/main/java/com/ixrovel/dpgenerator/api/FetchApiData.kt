/*
 * Downloads the category list, then requests each category's data by id and inserts every returned
 * entry into the local database. When all inserts are done, it runs the callback and stores the
 * completion time in shared preferences. Any exception ends the run early, skipping both steps.
 */
package com.ixrovel.dpgenerator.api

import com.ixrovel.dpgenerator.database.DpDatabase
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.GlobalContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dp.DpNetwork

class FetchApiData {

    fun fetchStart(callback: () -> Unit) {
        // The job is tied to no lifecycle, so it keeps running after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val db = DpDatabase.getInstance(GlobalContextWrapper.context)
                val request = DpNetwork.createApi().getAllCategoryAndSub()
                request.dataList?.forEach { dataList ->
                    val request = DpNetwork.createApi().getAllCategoryAndSubByIds(dataList.catId)
                    request.dataList?.forEach { catData ->
                        db.getDao().insert(catData)
                    }
                }
                // Runs on the IO dispatcher, before the timestamp is saved.
                callback()
                AppThemePrefrences.SetLongSharedPreference(GlobalContextWrapper.context, "DP_DATA_API_TIME", System.currentTimeMillis())
            }
        }
    }
}
