package adapter

import android.graphics.Color
import app.collection.episode.EpisodeAdapter
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag

/**
 * The kids products sheet's list (KidsProductBottomSheet), written from its calls: a tag's products drawn as the
 * collection sheet draws them (EpisodeAdapter, dark titles on the light sheet); a tap goes to the sheet's listener.
 */
class ProductAdapter(onItemClick: ((String, String, Int) -> Unit)?) :
    EpisodeAdapter({ id, title, position -> onItemClick?.invoke(id, title, position) }, Color.BLACK) {
    fun submit(list: List<ProductByTag>) = submitList(list)
}
