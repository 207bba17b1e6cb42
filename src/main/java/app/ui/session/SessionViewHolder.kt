/*
 * Row holder that exposes the ItemSessionBinding SessionListAdapter binds into.
 */
package app.ui.session

import androidx.recyclerview.widget.RecyclerView
import net.jalvatec.databinding.ItemSessionBinding

class SessionViewHolder (val binding: ItemSessionBinding) : RecyclerView.ViewHolder(binding.root)
