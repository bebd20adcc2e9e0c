/*
 * Receives each suggestion state from a flow and switches the history screen between the
 * visited-pages view and a suggestion list. The list appears only for a non-empty Success while
 * the search field holds text. An empty result, an empty field, or any other state shows visited
 * pages and calls zeroPage. Incognito mode calls only zeroPage.
 */
package com.ixrovel.video.downloader.history_feature

import com.ixrovel.customview.WrapContentLinearLayoutManager
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.support.ResourceState
import app.search.SuggestionAdapter
import app.search.SuggestionModel

internal class SuggestionsCollector<T>(
    private val fragment: HistoryFragment,
    private val launchScope: CoroutineScope
) : FlowCollector<ResourceState<List<SuggestionModel>>> {

    override suspend fun emit(value: ResourceState<List<SuggestionModel>>) {
        // Incognito is checked before the state, so suggestions never show there and view
        // visibility is left as it was.
        if (fragment.fromIncognito) {
            fragment.zeroPage()
            return
        }
        when (value) {
            is ResourceState.Success -> {

                if (value.data.isNullOrEmpty()) {
                    fragment.mBinding.visitedPages.visible()
                    fragment.mBinding.suggestionsRv.gone()
                    fragment.zeroPage()

                } else {
                    // A non-empty result is still dropped if the field is empty when it arrives.
                    if (!fragment.mBinding.edSearchEngine.text.isNullOrEmpty()) {
                        fragment.mBinding.visitedPages.gone()
                        fragment.mBinding.clearHistoryHolder.gone()
                        fragment.mBinding.noHistory.gone()

                        fragment.mBinding.suggestionsRv.visible()
                        fragment.mBinding.suggestionsRv.layoutManager =
                            WrapContentLinearLayoutManager(fragment.activity)
                        // A new adapter and listener are built on each emission, so the new list
                        // replaces the previous one rather than being diffed against it.
                        fragment.mBinding.suggestionsRv.adapter = SuggestionAdapter(
                            fragment.activity,
                            SuggestionSelectionListener(fragment, launchScope)
                        ).also { it.submitList(value.data) }
                    } else {
                        fragment.mBinding.visitedPages.visible()
                        fragment.mBinding.suggestionsRv.gone()
                        fragment.zeroPage()
                    }

                }
            }
            else -> {
                // Every state other than Success resets the screen the same way as an empty
                // result.
                fragment.mBinding.visitedPages.visible()
                fragment.mBinding.suggestionsRv.gone()
                fragment.zeroPage()
            }
        }
    }
}
