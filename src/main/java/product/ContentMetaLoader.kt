package product

import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import format.DisplayFormatter
import repository.ProductRepository
import request.ContentMetaRequest

/**
 * The first page of a tag's products, as the collection sheet loads them: the content meta's title
 * and its contents (as ProductRepository.getProductsByTag maps them page by page).
 */
class ContentMetaLoader(private val repository: ProductRepository) : RequestLoader {
    override suspend fun load(key: ContentMetaRequest): Result<Pair<String?, List<ProductByTag>>> =
        repository.getContentMeta(key).map { response ->
            val metas = response.body?.contentMetas.orEmpty()
            metas.firstOrNull()?.title to metas.flatMap { meta ->
                meta.contents.orEmpty().map { content ->
                    ProductByTag(
                        pageTitle = meta.title.orEmpty(),
                        contentId = content.contentId.orEmpty(),
                        isSerial = content.contentType == ContentType.SERIAL,
                        persianTitle = content.persianTitle.orEmpty(),
                        posterVertical = DisplayFormatter.imageUrl(content.media?.verticalPoster),
                        posterHorizontal = DisplayFormatter.imageUrl(content.media?.horizontalSmallPoster),
                    )
                }
            }
        }
}
