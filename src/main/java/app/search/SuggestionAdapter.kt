/*
 * Shows search suggestions in a RecyclerView. ListAdapter diffs each submitted list with
 * SuggestionModel's shared callback, and each bound row sets two texts and two click targets. Both
 * clicks pass the suggestion to onSearchClicked, with a flag that tells them apart.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.themelibrary.databinding.SearchSuggestionListItemForRecyclerviewBinding
import java.util.Locale

class SuggestionAdapter(
    private val context: Context?,
    private val onSearchClicked: (String, Boolean) -> Unit
) :
    ListAdapter<SuggestionModel, SuggestionAdapter.SuggestionViewHolder>(SuggestionModel.getDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = SearchSuggestionListItemForRecyclerviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        bindSuggestion(holder, position)
    }

    private fun bindSuggestion(holder: SuggestionViewHolder, position: Int) {
        // getItem reads the list last submitted to ListAdapter, so position must be valid for that
        // list.
        val item = getItem(position)

        // Shows the suggestion with its first letter capitalised; failures are ignored.
        runCatching {
            holder.binding.suggest.text = item.suggestion.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        }

        // This line shows the suggestion without the capitalisation applied above.
        holder.binding.suggestSearch.text = "Search for \"${item.suggestion}\""

        // Tapping addItem reports true and a tap on the row reports false. Both listeners are set
        // again on every bind, which replaces those left by a recycled row's earlier item.
        holder.binding.addItem.setOnClickListener {
            onSearchClicked(item.suggestion, true)
        }
        holder.itemView.setOnClickListener {
            onSearchClicked(item.suggestion, false)
        }
    }

    class SuggestionViewHolder(val binding: SearchSuggestionListItemForRecyclerviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
