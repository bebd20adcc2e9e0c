/*
 * Keeps search suggestions as observable state. fetchSuggestions calls the suggestion client on
 * the IO dispatcher, and parseSuggestions turns the raw response text into SuggestionModel items.
 * The result is written to mutableSuggestions, which the UI reads through suggestionState. The
 * state starts as Loading(null) and later holds Success or Error.
 */
package com.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.support.ResourceState
import app.search.SuggestionClient
import app.search.SuggestionModel

class SuggestionViewModel : ViewModel() {

    private val mutableSuggestions: MutableStateFlow<ResourceState<List<SuggestionModel>>> =
        MutableStateFlow(ResourceState.Loading(null))
    val suggestionState: StateFlow<ResourceState<List<SuggestionModel>>> =
        mutableSuggestions.asStateFlow()

    /**
     * Cuts the raw text on quote-comma-quote separators rather than using a JSON parser. For
     * ["abc",["a1","a2"]] the pieces are ["abc",["a1 and a2"]]. The first piece is trimmed to what
     * follows ,[" (a1), and the last to what precedes its first quote (a2), giving ids 0 and 1.
     * Text with no separator returns null. Null input, or an exception such as a missing ,[",
     * returns an empty list.
     */
    private fun parseSuggestions(jsonData: String?): List<SuggestionModel>? {
        val suggestLinksList: MutableList<SuggestionModel> = mutableListOf()
        runCatching {
            jsonData?.let {
                val parsedObjectsList =
                    jsonData.split("\",\"".toRegex())
                        .toTypedArray()
                if (parsedObjectsList.isNotEmpty()) {
                    if (parsedObjectsList.size == 1) {
                        return null
                    } else {
                        parsedObjectsList[0] =
                            parsedObjectsList[0].split(",\\[\"".toRegex())
                                .toTypedArray()[1]
                        parsedObjectsList[parsedObjectsList.size - 1] =
                            parsedObjectsList[parsedObjectsList.size - 1].split("\"".toRegex())
                                .toTypedArray()[0]
                        parsedObjectsList.forEachIndexed { index, element ->
                            suggestLinksList.add(
                                SuggestionModel(
                                    id = index.toString(),
                                    suggestion = element
                                )
                            )
                        }
                    }
                }
            }
        }
        return suggestLinksList
    }

    /**
     * A null or empty query publishes Error(""). Otherwise this publishes Success with the parsed
     * list, which is null for a one-piece response and empty when getInstance() returns null.
     * Exceptions are swallowed and leave the previous state in place.
     */
    fun fetchSuggestions(query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                if (query.isNullOrEmpty().not()) {
                    val resultOfAPICall = query?.let {
                        val response = SuggestionClient.getInstance()?.fetchSuggestions(query)
                        parseSuggestions(response)
                    }
                    mutableSuggestions.value = ResourceState.Success(resultOfAPICall)
                } else {
                    mutableSuggestions.value = ResourceState.Error("")
                }
            }
        }
    }

}
