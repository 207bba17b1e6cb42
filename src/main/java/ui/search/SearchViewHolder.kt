/*
 * Keeps the search row binding so the adapter can reach its views.
 */
package ui.search

import androidx.recyclerview.widget.RecyclerView
import searchviews.SearchMovieRowItemBinding

internal class SearchViewHolder(val binding: SearchMovieRowItemBinding) : RecyclerView.ViewHolder(binding.root)
