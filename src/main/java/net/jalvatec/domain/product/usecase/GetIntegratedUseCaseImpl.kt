/*
 * Turns the repository's integrated response for one product path into a single Product2 for a
 * details screen, keeping the Resource status the repository reported. invoke normalises the path,
 * asks the repository for a flow, and handles each emitted value in turn. A failure is passed on
 * as is. A success is turned into a list of labelled detail rows, mapped to base details by
 * ProductMapper, and then given gallery, cast, content, header and extra through successive copy
 * calls. Other Resource states are dropped, and the collecting and mapping run on Dispatchers.IO
 * through flowOn.
 */
package net.jalvatec.domain.product.usecase

import androidx.compose.runtime.mutableStateOf
import co.cytadex.general.tools.UrlTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.jalvatec.data.sharemodel.product.MovieDetailsInfo
import net.jalvatec.data.sharemodel.product.Product
import net.jalvatec.data.sharemodel.product.Type
import ut.ActorApi
import resource.Resource
import wq.GetIntegratedUseCase
import yq.ProductMapper
import zq.CastMember
import zq.GalleryItem
import zq.Product2
import zq.ProductDetailsContent

/**
 * Holds only the repository, so separate invoke calls share no state.
 */
class GetIntegratedUseCaseImpl(
    private val repository: ActorApi
) : GetIntegratedUseCase {

    /**
     * getIntegrated is called as soon as invoke runs, but the returned flow is cold, so the
     * repository flow is collected only when the caller collects the result.
     */
    override suspend operator fun invoke(path: String): Flow<Resource<Product2>> {
        // Makes sure the path sent to the repository starts with a slash. For example, "movie/12"
        // becomes "/movie/12", "/movie/12" stays as it is, and an empty path becomes "/".
        val action = (if (path.startsWith("/")) path else "/$path")
        val executor = repository.getIntegrated(action)
        return flow<Resource<Product2>> {
            executor.collect {
                when (it) {
                    is Resource.Failed -> {

                        // A failure is re-emitted with its message, status and code and carries no
                        // product data.
                        emit(Resource.Failed(it.errorMessage, it.status, it.code))
                    }

                    is Resource.Success -> {
                        val integratedResponse = it.data
                        // If the data or the product body is null, Product.empty() is used
                        // instead, so a Success with no data still emits a mapped Success. The
                        // promotion may be null and is passed to the mapper as null.
                        val productModel = integratedResponse?.product?.body ?: Product.empty()
                        val promotion = integratedResponse?.promotion?.body

                        // The rows come in a fixed order: body text, genre, country, language,
                        // year, crew heading, director, writer, composer, cameraman, producer.
                        // Each optional row is added only when its source is non-null and
                        // non-empty, so rows can be missing but never change order.
                        val annotations = mutableListOf<MovieDetailsInfo>()
                        if (!productModel.body.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo("", productModel.body, Type.BODY_NORMAL)
                        )
                        if (!productModel.factors.genre.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "دسته بندی:",
                                ProductMapper.joinTagNames(productModel.factors.genre),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.country.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "تولید کشور:",
                                ProductMapper.joinTagNames(productModel.factors.country),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.language.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "صدا:",
                                ProductMapper.joinTagNames(productModel.factors.language),
                                Type.TITLE_BODY
                            )
                        )
                        // The year row is always added, even when its value is an empty string. A
                        // non-empty foreign field selects the first gregorian name, or "" if there
                        // is none; otherwise the first solar name is used if any exists. For
                        // example, with foreign set and gregorian empty, the value is "" even when
                        // solar has entries.
                        annotations.add(
                            MovieDetailsInfo(
                                "سال ساخت:",
                                when {
                                    !productModel.foreign.isNullOrEmpty() -> productModel.productionYear.gregorian.firstOrNull()?.name ?: ""
                                    productModel.productionYear.solar.isNotEmpty() -> productModel.productionYear.solar.first().name
                                    else -> ""
                                },
                                Type.TITLE_BODY
                            )
                        )

                        val title = productModel.title
                        val serial = productModel.isSerial
                        // The season takes serialData.serialSeason when it is above 1, then the
                        // product's own serialSeason when it is above 0, and otherwise 1. For
                        // example, with serialData null and serialSeason 0 the season is 1, and
                        // with serialData.serialSeason 3 it is 3 whatever serialSeason holds.
                        val season =
                            if ((productModel.serialData?.serialSeason
                                    ?: 1) > 1
                            ) productModel.serialData?.serialSeason ?: 1
                            else if (productModel.serialSeason > 0) productModel.serialSeason else 1
                        // The episode checks in the reverse order: the product's own serialPart
                        // wins when positive, then serialData.serialPart when it is above 1, and
                        // otherwise 1. For example, with serialPart 0 and serialData.serialPart 5
                        // the episode is 5.
                        val episode =
                            if (productModel.serialPart > 0) productModel.serialPart
                            else if ((productModel.serialData?.serialPart
                                    ?: 1) > 1
                            ) productModel.serialData?.serialPart ?: 1
                            else 1
                        // The crew heading row is always added, in either the movie or the serial
                        // form, and uses the local season and episode. crewInfo below reads
                        // productDetails.season and part instead.
                        annotations.add(
                            MovieDetailsInfo(
                                "",
                                if (!serial) "سایر عوامل فیلم $title" else "سایر عوامل سریال $title ( فصل $season . قسمت $episode )",
                                Type.BODY_HEAVY
                            )
                        )

                        if (!productModel.factors.director.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "کارگردان:",
                                ProductMapper.joinTagNames(productModel.factors.director),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.writer.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "نویسنده:",
                                ProductMapper.joinTagNames(productModel.factors.writer),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.composer.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "آهنگساز:",
                                ProductMapper.joinTagNames(productModel.factors.composer),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.cameraman.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "مدیرفیلمبرداری:",
                                ProductMapper.joinTagNames(productModel.factors.cameraman),
                                Type.TITLE_BODY
                            )
                        )
                        if (!productModel.factors.producer.isNullOrEmpty()) annotations.add(
                            MovieDetailsInfo(
                                "تهیه کننده:",
                                ProductMapper.joinTagNames(productModel.factors.producer),
                                Type.TITLE_BODY
                            )
                        )

                        // Takes a read-only copy of the rows, and the same list goes both to
                        // mapProductDetails and into ProductDetailsContent.
                        val details = annotations.toList()
                        val productDetails = ProductMapper.mapProductDetails(
                            productModel,
                            details,
                            promotion
                        )

                        // A null or empty gallery gives an empty list. Null entries are skipped,
                        // and each url is passed through UrlTools.formatImageUrl.
                        val galleries = productModel.gallery?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { gallery ->
                                gallery?.let {
                                    GalleryItem(UrlTools.formatImageUrl(it.url))
                                }
                            }?.toList() ?: emptyList()
                        // Cast follows the same null and empty handling as the gallery. The avatar
                        // is the formatted url of the first avatar entry when the avatar list is
                        // non-empty, and "" otherwise. tid and name are passed unchanged.
                        val castMembers = productModel.factors.cast?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { cast ->
                                cast?.let {
                                    CastMember(
                                        it.tid,
                                        if (!it.avatar.isNullOrEmpty()) UrlTools.formatImageUrl(
                                            it.avatar?.firstOrNull()?.url.orEmpty()
                                        ) else "",
                                        it.name
                                    )
                                }
                            }?.toList() ?: emptyList()

                        // These captions read title, season and part from the mapped
                        // productDetails, not from the local variables used for the heading row.
                        val playerInfo =
                            if (!productDetails.isSerial) "بازیگران فیلم ${productDetails.title}"
                            else "بازیگران سریال ${productDetails.title} ( فصل ${productDetails.season} . قسمت ${productDetails.part} )"
                        val crewInfo =
                            if (!productDetails.isSerial) "سایر عوامل فیلم ${productDetails.title}"
                            else "سایر عوامل سریال ${productDetails.title} ( فصل ${productDetails.season} . قسمت ${productDetails.part} )"

                        // The content is wrapped in Compose mutableStateOf, so observers can react
                        // when it is replaced. The joined factor fields are null only when the
                        // source list is null. An empty list still goes through joinTagNames,
                        // whereas the rows above skip empty lists.
                        val withContent = productDetails.copy(
                            content = mutableStateOf(
                                ProductDetailsContent(
                                    galleries,
                                    castMembers,
                                    details,
                                    productDetails.summary,
                                    productModel.factors.genre?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.country?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.language?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productDetails.year,
                                    productModel.factors.director?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.writer?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.composer?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.cameraman?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    productModel.factors.producer?.let {
                                        ProductMapper.joinTagNames(
                                            it
                                        )
                                    },
                                    playerInfo,
                                    crewInfo
                                )
                            )
                        )
                        // The header builds on withContent: serials join displayTitle,
                        // episodeLabel, partLable and subtitle, and other products join only
                        // displayTitle and subtitle. Both calls pass false to joinText.
                        val withHeader = withContent.copy(
                            header = if (withContent.isSerial) ProductMapper.joinText(
                                arrayOf(
                                    withContent.displayTitle,
                                    withContent.episodeLabel,
                                    withContent.partLable,
                                    withContent.subtitle
                                ),
                                false
                            ) else ProductMapper.joinText(
                                arrayOf(
                                    withContent.displayTitle,
                                    withContent.subtitle
                                ),
                                false
                            )
                        )
                        // The extra field is built last from withHeader and joins year, infoLabel
                        // and a single space, passing true to joinText.
                        val result = withHeader.copy(
                            extra = ProductMapper.joinText(
                                arrayOf(
                                    withHeader.year,
                                    withHeader.infoLabel,
                                    " "
                                ),
                                true
                            )
                        )

                        // The built product is emitted with the source's message, status and code,
                        // so callers see the repository's own status on each success.
                        emit(Resource.Success(result, it.message, it.status, it.code))
                    }

                    // Other resource states are not emitted.
                    else -> Unit
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

}
