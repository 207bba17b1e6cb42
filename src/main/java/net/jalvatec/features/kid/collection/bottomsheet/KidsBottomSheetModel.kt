/*
 * Carries the content details for the kids sheet through the fragment arguments as a Parcelable.
 * Every field is nullable with a null default, and the details list hides any row whose field is
 * null, blank, empty or not positive.
 */
package net.jalvatec.features.kid.collection.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidsBottomSheetModel(
	val id: String? = null,
	val displayKey: String? = null,
	val title: String? = null,
	val story: String? = null,
	val ageLimit: Int? = null,
	val provider: String? = null,
	val genres: List<String>? = null,
	val country: List<String>? = null,
	val publishDate: String? = null,
	val voteRate: Float? = null,
	val imdbRate: String? = null,
	val duration: Int? = null,
	val viewCount: String? = null,
) : Parcelable
