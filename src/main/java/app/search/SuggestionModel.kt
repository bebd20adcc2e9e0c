/*
 * Suggestion row item, plus the one DiffUtil callback that the adapter uses for diffing.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil

data class SuggestionModel(val id: String, val suggestion: String) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SuggestionModel>() {
            // Both checks use data-class equality, so new text under the same id counts as a
            // removal and an insertion.
            override fun areItemsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel): Boolean = oldItem == newItem
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<SuggestionModel> = DIFF_CALLBACK
    }
}
