/*
 * Keeps the category list as a state flow filled from the local database on the IO dispatcher. It
 * also holds a path state and offers a per-category query flow.
 */
package com.ixrovel.dpgenerator

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixrovel.dpgenerator.database.DpDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DpApiDataViewModel(application: Application) : AndroidViewModel(application) {
    val path = MutableStateFlow("")
    /**
     * Stays null until getAll finishes, and is null again if the DAO returns null; the collector
     * treats null like an empty list.
     */
    private val dataFlow = MutableStateFlow<List<DataApiModel>?>(null)
    val data: StateFlow<List<DataApiModel>?> = dataFlow.asStateFlow()

    fun getAll() {
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow skips an emission when the new list equals the current one.
            dataFlow.value = DpDatabase.getInstance(getApplication()).getDao().getAll()?.map {
                it.toDataApiModel()
            }?.toList()
        }
    }

    /**
     * Cold flow: each collector runs the query again on IO and gets one value, or null if the
     * query throws.
     */
    fun filterCategory(catId: Int) = flow {
        try {
            emit(DpDatabase.getInstance(getApplication()).getDao().getCatById(catId))
        } catch (ex: Throwable) {
            emit(null)
        }
    }.flowOn(Dispatchers.IO)

    fun updatePath(path: String) {
        this.path.value = path
    }
}
