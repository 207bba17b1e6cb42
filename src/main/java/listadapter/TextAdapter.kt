/*
 * Shows each String of the list in the text view of an inflated TextItemBinding row, with
 * TextDiffCallback deciding row identity and changes.
 */
package listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import textbinding.TextItemBinding

class TextAdapter : BaseListAdapter<String, TextViewHolder>(TextDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextViewHolder {
        // Falls back to an inflater from the parent's context when the base adapter holds none.
        val inflater: LayoutInflater = inflater ?: LayoutInflater.from(parent.context)
        return TextViewHolder(TextItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val binding: TextViewHolder = holder as TextViewHolder
        val someLine: String = currentList[position]
        binding.binding.text.text = someLine
    }
}
