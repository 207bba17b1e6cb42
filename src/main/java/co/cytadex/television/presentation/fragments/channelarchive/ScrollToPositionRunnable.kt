package co.cytadex.television.presentation.fragments.channelarchive

import androidx.recyclerview.widget.RecyclerView
import co.cytadex.recyclerview.extension.scrollToPosition
import co.cytadex.television.presentation.fragments.live.gridchannel.viewpager.ChannelLiveGridFragment

class ScrollToPositionRunnable(
    val position: Int,
    val kind: Int,
    val target: Any?,
) : Runnable {
    /**
     * Kind 0 scrolls only while the RecyclerView is attached (its t flag: R8's mIsAttached). Any other kind uses binding!!,
     * which throws if the fragment's binding is null when this runs. Both scroll smoothly (the extension's
     * scrollToPosition; its flags are named, as a one-argument call is RecyclerView's own jump).
     */
    override fun run() {
        when (kind) {
            0  ->  {
                val recyclerView = target as RecyclerView
                if (recyclerView.isAttachedToWindow) {
                    recyclerView.scrollToPosition(position, flags = 2)
                }
            }

            else  -> {
                val binding = (target as ChannelLiveGridFragment).binding!!
                binding.list.scrollToPosition(position, flags = 2)
            }
        }
    }
}
