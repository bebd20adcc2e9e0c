/*
 * Row holder that keeps a title-item binding for its adapter.
 */
package app.resids

import androidx.recyclerview.widget.RecyclerView
import app.binding2.TitleItemBinding

class BindingViewHolder(val binding: TitleItemBinding) : RecyclerView.ViewHolder(binding.root)
