/*
 * Keeps an ordered list of browser tab records and stores the whole object with Java serialization
 * in "tabqueue.dat" under the app's files directory. Instance methods change only the in-memory
 * list, and nothing reaches disk until save is called. Each companion function loads the stored
 * queue on an IO coroutine, changes it, and saves the whole file back. Most then post the caller's
 * callback to the main dispatcher.
 */
package com.ixrovel.video.downloader.tab

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Serializable because save and load write and read this object whole, so the list and the
 * TabModal records in it are written too.
 */
class TabQueue : Serializable{

    /**
     * Every method reaches the list through safe calls, so a null list turns most operations into
     * no-ops rather than failures.
     */
    private var tabQueueList : MutableList<TabModal>? = ArrayList()

    fun add(tabModal: TabModal) {
        // Inserts at the front, so the newest tab is at index 0. For example, adding A and then B
        // gives [B, A].
        return tabQueueList?.add(0, tabModal) ?: Unit
    }

    /**
     * The index must be between 0 and the current size inclusive, or the list throws
     * IndexOutOfBoundsException.
     */
    fun addWithIndex(tabModal: TabModal,index : Int) {
        return tabQueueList?.add(index, tabModal) ?: Unit
    }

    fun delete(e: TabModal?) {
        // Removes the first element equal to e by equals, and does nothing if there is none.
        tabQueueList?.remove(e)
    }

    fun deleteAll() {
        return tabQueueList?.clear() ?: Unit
    }

    fun updateModalImagePath(index: Int,title:String?, imagePath: String?){
        val tabModal = tabQueueList
        // Out-of-range indexes are ignored, so with size 3, index 3 changes nothing. The !! throws
        // if the list itself is null.
        if (tabQueueList?.size!! > index && index > -1){
            val currentModal = tabQueueList?.get(index)
            // The title and image path are replaced, while url, id and incognito are kept.
            tabModal?.set(index, TabModal(title = title,
                url = currentModal?.url,
                imagePath = imagePath,
                generateId = currentModal?.generateId!!,
                incognito = currentModal.incognito))
        }


    }

    fun updateModalUrl(index: Int,url: String?){
        val tabModal = tabQueueList
        if (tabQueueList?.size!! > index && index > -1){
            val currentModal = tabQueueList?.get(index)
            // The title is set to the url too, so the tab shows its address until a later title
            // update replaces it.
            tabModal?.set(index, TabModal(title = url,
                url = url,
                imagePath = currentModal?.imagePath,
                generateId = currentModal?.generateId!!,
            incognito = currentModal.incognito))
        }


    }

    /**
     * This overload differs from the three-argument one by keeping the current title.
     */
    fun updateModalImagePath(index: Int, imagePath: String?){
       val tabModal = tabQueueList
        if (tabQueueList?.size!! > index && index > -1){
           val currentModal = tabQueueList?.get(index)
            tabModal?.set(index, TabModal(title = currentModal?.title,
                url = currentModal?.url,
                imagePath = imagePath,
                generateId = currentModal?.generateId!!,
                incognito = currentModal.incognito))
        }


    }

    fun delete(index: Int) {
        // There is no bounds check here, so an index outside the list throws.
        tabQueueList?.removeAt(index)
    }

    // Drops the tabs of the other mode from the stored list itself, then returns it
    fun getList(isIncognito : Boolean): MutableList<TabModal>{
        // Given [A(incognito), B] and false, the stored list becomes [B]. A later save makes that
        // loss permanent.
        if (!isIncognito){
            tabQueueList?.removeAll {
                it.incognito
            }
        }else{
            tabQueueList?.removeAll {
                !it.incognito
            }
        }

        return tabQueueList ?: mutableListOf()
    }

     /**
      * IO errors are only printed, so the caller is not told whether the file was written.
      */
     fun save(context: Context?) {
        try {
            val file: File? = context?.filesDir
            val existingFile = File(file, "tabqueue.dat")
            val fos = FileOutputStream(existingFile)
            val oos = ObjectOutputStream(fos)
            oos.writeObject(this)
            oos.close()
            fos.close()
        } catch (i: IOException) {
            i.printStackTrace()
        }
    }

    fun deleteFindIndex(tabModal: TabModal?){
        // Finds the position by equals and removes it there. An index of -1 means the tab is not
        // in the list.
        val index = tabQueueList?.indexOf(tabModal)
        if (index == null || index == -1){
            return
        }
        tabQueueList?.removeAt(index)

    }

    fun deleteAllIncognitoTab(){
        tabQueueList?.removeAll {
            it.incognito
        }
    }

    /**
     * Returns the live list itself, so changes made through it change this queue.
     */
    val list: MutableList<TabModal>?
        get() = tabQueueList

    companion object{

        fun addTab(context: Context?, tabModal: TabModal?, callback: () -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                val queue = load(context)
                tabModal?.let { queue.add(it) }
                queue.save(context)
                CoroutineScope(Dispatchers.Main).launch { callback() }
            }
        }

        fun deleteTab(context: Context?, tabId: String, callback: () -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                val queue = load(context)
                // Matches on generateId. If no tab matches, delete receives null and the list is
                // left as it was.
                queue.delete(queue.list?.firstOrNull { it.generateId == tabId })
                queue.save(context)
                CoroutineScope(Dispatchers.Main).launch { callback() }
            }
        }

        fun loadAllDelete(
            context: Context?,
            callback: () -> Unit
        ) {

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Any failure is swallowed, so the callback below still runs even if nothing
                    // was cleared.
                    val queue = load(context)
                    queue.deleteAll()
                    queue.save(context)
                }catch (e : Throwable){}


                CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    callback()
                }

            }

        }

        /**
         * A missing file gives a new empty queue. An unreadable or incompatible file prints the
         * error and also falls back to an empty queue.
         */
        fun load(
            context: Context?
        ): TabQueue {
            val fileName = "tabqueue.dat"
            var tabQueue : TabQueue? = null

            val file: File? = context?.filesDir
            val existingFile = File(file, fileName)

            if (!existingFile.exists()){
               return TabQueue()
            }

            try {
                val fis = FileInputStream(existingFile)
                val ois = ObjectInputStream(fis)
                tabQueue = ois.readObject() as TabQueue
                ois.close()
                fis.close()
            } catch (i: ClassNotFoundException) {
                i.printStackTrace()
            } catch (i: IOException) {
                i.printStackTrace()
            }finally {
                // Because this return sits in finally, any other exception from the try, such as a
                // failed cast, is discarded and an empty queue is returned.
                return tabQueue ?: TabQueue()
            }
        }

        fun loadWithSave(
            context: Context?,
            tabModal: TabModal?,
            isIncognito: Boolean,
            callback: (activityHistoryList: List<TabModal>, tabQueue: TabQueue) -> Unit
        ){
            CoroutineScope(Dispatchers.IO).launch {

                val queue = load(context)
                tabModal?.let {
                    queue.add(it)
                    queue.save(context)
                }

                // getList strips the other mode only in memory after the save above. The file
                // keeps both modes unless this queue is saved again.
                val list = queue.getList(isIncognito)

                // When the filtered list is empty the callback is never invoked.
                if (list != null && list.isNotEmpty()){
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(list, queue)
                    }
                }

            }
        }

        fun deleteAllIncognitoTab(
            context: Context?,
            callback: () -> Unit
        ){
            CoroutineScope(Dispatchers.IO).launch {
               val queue = load(context)
                queue.deleteAllIncognitoTab()
                queue.save(context)

                CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    callback()
                }

            }
        }

        /**
         * Same as the overload above but with no callback, so the caller cannot tell when the file
         * has been rewritten.
         */
        fun deleteAllIncognitoTab(context: Context?){
            CoroutineScope(Dispatchers.IO).launch {
                val queue = load(context)
                queue.deleteAllIncognitoTab()
                queue.save(context)
            }
        }

    }

}
