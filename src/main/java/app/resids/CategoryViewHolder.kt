/*
 * Row holder that keeps an icon binding for CategoryAdapter.
 */
package app.resids

import androidx.recyclerview.widget.RecyclerView
import app.binding2.IconBinding

class CategoryViewHolder(val binding: IconBinding) : RecyclerView.ViewHolder(binding.root)
