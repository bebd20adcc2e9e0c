/*
 * Handles a chosen suggestion. A long click copies it into the search field for editing. A plain
 * click hides the keyboard, returns the text to the caller under the reloadLink extra with
 * RESULT_FIRST_USER, and finishes the activity.
 */
package com.ixrovel.video.downloader.history_feature

import android.app.Activity
import android.content.Intent
import com.ixrovel.themelibrary.ThemeUtils
import kotlinx.coroutines.CoroutineScope

internal class SuggestionSelectionListener(
    private val fragment: HistoryFragment,
    private val launchScope: CoroutineScope
) : (String, Boolean) -> Unit {
    override fun invoke(suggestion: String, isFromLongClick: Boolean) {

        if (isFromLongClick) {
            fragment.mBinding.edSearchEngine.setText(suggestion)
            // a failure to move the cursor is ignored
            runCatching {
                // Putting the cursor at the text's length places it after the last character.
                fragment.mBinding.edSearchEngine.setSelection(suggestion.length)
            }

        } else {
            ThemeUtils.hideKeyboard(fragment.activity)
            val intents = Intent()
            intents.putExtra("reloadLink", suggestion)
            // Both calls are skipped when the fragment has no activity.
            fragment.activity?.setResult(Activity.RESULT_FIRST_USER, intents)
            fragment.activity?.finish()
        }
    }
}
