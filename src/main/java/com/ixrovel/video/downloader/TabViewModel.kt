/*
 * Serves the tab list to the UI as LiveData: each call builds a new liveData block that runs on
 * the IO dispatcher once observed. Every block loads the stored TabQueue anew through
 * GlobalContextWrapper.context. Blocks that edit the queue save it before emitting. Each block
 * then emits either the tab list for the chosen incognito mode or a lookup result. Nothing is kept
 * between calls, so each block sees only what earlier blocks have already saved.
 */
package com.ixrovel.video.downloader

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.ixrovel.themelibrary.GlobalContextWrapper
import com.ixrovel.video.downloader.tab.TabModal
import com.ixrovel.video.downloader.tab.TabQueue
import kotlinx.coroutines.Dispatchers

class TabViewModel : ViewModel() {
    fun addTab(tabModal:TabModal?,isIncognito: Boolean): LiveData<List<TabModal>> =
        liveData(Dispatchers.IO) {
            // Any exception from loading, saving or emitting is caught and dropped, so on failure
            // the LiveData emits nothing. A null tabModal turns the call into a plain read.
            kotlin.runCatching {
                val tabQueue = TabQueue.load(GlobalContextWrapper.context)
                if (tabModal!=null){
                    tabQueue.add(tabModal)
                    tabQueue.save(GlobalContextWrapper.context)
                }
                val items = tabQueue.getList(isIncognito)
                emit(items)
            }
        }

    fun fetchAll(incognito: Boolean): LiveData<MutableList<TabModal>> =
        liveData(Dispatchers.IO) {
            kotlin.runCatching {
                val items = TabQueue.load(GlobalContextWrapper.context).getList(incognito)
                emit(items)
            }
        }

    fun findTab(gId:String?): LiveData<Pair<TabModal?,Int>> =
        liveData(Dispatchers.IO) {
            kotlin.runCatching {
                var isFound = false
                val tabQueue = TabQueue.load(GlobalContextWrapper.context)
                val items = tabQueue.list?.listIterator()
                while (items?.hasNext() == true){
                    val modal = items.next()
                    if (gId == modal.generateId){
                        isFound = true
                        // nextIndex() is one past the element just returned, so subtracting 1
                        // gives its position; a match at the third item yields index 2. Every
                        // match is emitted, so duplicate ids produce several pairs.
                        emit(Pair(modal,items.nextIndex()-1))
                    }
                }
                // Pair(null, -1) means no tab has that id, which also covers a null list.
                if (!isFound) emit(Pair(null,-1))
            }
        }
    fun findTabUpdate(gId:String,incognito: Boolean): LiveData<List<TabModal>> =
        liveData(Dispatchers.IO) {
            kotlin.runCatching {
                val tabQueue = TabQueue.load(GlobalContextWrapper.context)
                val items = tabQueue.list?.listIterator()
                while (items?.hasNext() == true){
                    val modal = items.next()
                    if (gId == modal.generateId){
                        val index = items.nextIndex()-1

                        // Writes the tab's current url back at its own index, then saves. One list
                        // is emitted per matching tab, and none if nothing matches.
                        tabQueue.updateModalUrl(index,modal.url)

                        tabQueue.save(GlobalContextWrapper.context)

                        val data = tabQueue.getList(incognito)
                        emit(data)
                    }
                }
            }
        }

    fun removeAndUpdateCloseTab(tagID:String,isIncognito: Boolean): LiveData<List<TabModal>> =
        liveData(Dispatchers.IO) {
            kotlin.runCatching {
                val tabQueue = TabQueue.load(GlobalContextWrapper.context)
                // Removes every tab with that id. The queue is still saved and the list emitted
                // when nothing was removed.
                tabQueue.list?.removeAll { it.generateId == tagID }
                tabQueue.save(GlobalContextWrapper.context)
                val data = tabQueue.getList(isIncognito)
                emit(data)
            }
        }

    fun clearAll() {
        TabQueue.loadAllDelete(GlobalContextWrapper.context){}
    }

    /**
     * Runs the same deletion, then calls the callback when loadAllDelete invokes its completion
     * lambda.
     */
    fun clearAll(callback: () -> Unit){
        TabQueue.loadAllDelete(GlobalContextWrapper.context){
            callback.invoke()
        }
    }
}
