package features.kidhome.list

import androidx.compose.ui.node.f1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The item root is binding.rootView, the same view the adapter gives the click listener.
 */
class KidHomeViewHolder(
    val binding: f1_2,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
