/*
 * Dispatches a single-argument call by kind. Kind 0 applies a date view state to the archive
 * fragment: it refreshes the date adapter, scrolls to the selected date and reloads episodes when
 * that date's range changes. Kind 1 builds an a_2 from target's fields. Kind 2 resolves a class
 * request into a t_2.b_2, resolving its outer class first. Kind 3 returns whether the type's
 * descriptor is an l0_2 whose e_4 differs from target. Any other kind returns target itself.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.DateChannelArchiveViewState
import co.cytadex.base.NavigateOrScrollArchiveRunnable
import jy.h1_2
import jy.z_2
import sw.l0_2
import sw.t_2

// Runs one of several unrelated callbacks, selected by kind.
class ChannelArchiveResolver(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = value as DateChannelArchiveViewState
                val fragment = target as BaseChannelArchiveFragment
                // toList() hands the adapter a new list instance rather than state.dates itself.
                fragment.dateAdapter?.submitList(state.dates.toList())
                // With no selected position, only the adapter is updated.
                state.selectedPosition?.let { position ->
                    val dateList = fragment.binding.dateList
                    // The scroll is posted to the view's queue, so it runs after this callback
                    // returns.
                    dateList.post(NavigateOrScrollArchiveRunnable(dateList, position, 1, fragment))
                    val model = fragment.viewModel
                    // position indexes the view model's dates, so it must lie within that list or
                    // this throws.
                    val time = model.dates[position].date.time
                    val fromDate = androidx.collection.c_2.n(time).c()
                    // Episodes reload only when the computed from value differs from the page's
                    // current fromDate, so reselecting the same date triggers no load.
                    if (fromDate != model.pageState.value.fromDate) {
                        model.loadEpisodesByDate(fromDate, androidx.collection.c_2.m(time).c())
                    }
                }
                Unit
            }

            1 -> {
                val descriptor = target as jx.i_2
                // The fourth argument is true exactly when descriptor.i is non-null.
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2(
                    descriptor.j,
                    descriptor,
                    descriptor.h_3,
                    descriptor.i != null,
                    descriptor.q
                )
            }

            2 -> {
                val classes = target as t_2
                val request = value as t_2.a_2
                val requestedClass = request.a
                val typeArgumentCounts = request.b
                // Requests whose class has c set are rejected, and the exception names the class.
                if (requestedClass.c) {
                    throw UnsupportedOperationException("Unresolved local class: $requestedClass")
                }
                val outerClass = requestedClass.e()
                // A nested class resolves its outer container recursively, passing on the counts
                // minus the first one. For counts [1, 2], the outer class receives [2] and this
                // class keeps 1. A top-level class goes through classes.c instead.
                val container: sw.c_2 = if (outerClass != null) {
                    classes.a(outerClass, typeArgumentCounts.drop(1))
                } else {
                    classes.c.invoke(requestedClass.a) as sw.c_2
                }
                val isInner = requestedClass.g()
                // An empty count list falls back to 0 for the last argument.
                t_2.b_2(
                    classes.a,
                    container,
                    requestedClass.f(),
                    isInner,
                    typeArgumentCounts.firstOrNull() ?: 0
                )
            }

            3 -> {
                val owner = target as vw.f_2
                val type: z_2 = value as h1_2
                // When wu.c_2.x holds, descriptor is null and the check below yields false.
                val descriptor = if (wu.c_2.x(type)) null else type.L0().i()
                descriptor is l0_2 && descriptor.e_4() != owner
            }

            else -> target
        }
    }
}
