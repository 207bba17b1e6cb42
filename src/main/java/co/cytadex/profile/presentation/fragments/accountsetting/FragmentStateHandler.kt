/*
 * Implements Function1 as a switch over caseIndex, where each case reads capturedArg and the call
 * argument as a different pair of types. The cases render TagByIdState into a TagByIdFragment,
 * collect method descriptors for a Name, render episode view state into a FloatLiveEventFragment,
 * add a named parameter to a function scope, read a parameter's type by index, test whether an
 * FqName is a direct child, or render a type argument as text. The case and the captured object
 * are fixed at construction, so each instance does one job for its whole life.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import android.view.View
import android.widget.Button
import androidx.collection.c_2
import androidx.compose.animation.core.j2_2
import androidx.compose.animation.core.t1_2
import androidx.compose.foundation.gestures.snapping.f_2
import app.profile.ui.AccountSettingViews
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailsState
import app.ui.dispatch.PlayerInfoData
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.AccountSettingViewState
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdFragment
import colors.ColorLoader
import counters.CounterFormatter
import dates.DateParser
import descriptors.ScrollableState
import enhancement.SchemaBuilder
import enhancement.TypeQualifiers
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlinx.coroutines.flow.update
import names.FqName
import names.Name
import net.jalvatec.R
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import tags.TagByIdState
import toasts.ColoredToast
import types.TypeArgument
import ui.extensions.hide
import ui.extensions.show2 as show
import ui.extensions.showSuccessToast
import ui.extensions.showToast

@Suppress("NOTHING_TO_INLINE", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "LEAKED_IN_PLACE_LAMBDA",
    "UNUSED_CHANGED_VALUE", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UNUSED_PARAMETER", "UNUSED_VARIABLE",
    "NAME_SHADOWING", "USELESS_NULLABLE_CHECK", "USELESS_SAFE_CALL_ON_NOT_NULL")
/**
 * The casts at the top of each case check the captured object and the argument, so a caseIndex
 * paired with the wrong object compiles but throws ClassCastException on the first invoke, not in
 * the constructor.
 */
class FragmentStateHandler : Function1 {
    val capturedArg: Any
    val caseIndex: Int
    constructor(capturedArg: Any, caseIndex: Int) {
        this.capturedArg = capturedArg
        this.caseIndex = caseIndex
    }
    override fun invoke(p1: Any?): Any? {
        // Holds the Unit that the view-rendering cases return once their when over viewStatus has
        // run.
        var local1: Unit
        when (caseIndex) {
            1 -> {
                val capturedArg = capturedArg as TagByIdFragment
                val actualArg = p1 as TagByIdState
                val viewStatus = actualArg.viewStatus
                val name = actualArg.buttonText
                val items = actualArg.items
                val progress = actualArg.showProgress
                // In this case only LOADING and SUCCESS change the screen; IDLE and ERROR return
                // without touching the views.
                when (viewStatus) {
                    ViewStatus.LOADING -> {
                        // The spinner follows showProgress, not the status itself, so LOADING with
                        // showProgress false still hides it; binding!! throws NullPointerException
                        // if the binding has been cleared.
                        capturedArg.binding!!.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
                        local1 = Unit
                    }

                    ViewStatus.IDLE -> {
                        local1 = Unit
                    }

                    ViewStatus.ERROR -> {
                        local1 = Unit
                    }

                    ViewStatus.SUCCESS -> {
                        capturedArg.binding!!.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
                        val empty = items.isEmpty()
                        // The title view is the empty-list view here: zero items makes it VISIBLE,
                        // and three items makes it GONE.
                        capturedArg.binding!!.titleView.visibility = if (!empty) View.GONE else View.VISIBLE

                        capturedArg.tagByIdAdapter.submitList(items)

                        // A null, empty or blank buttonText leaves the header button with whatever
                        // text it already had.
                        if (!name.isNullOrBlank()) (capturedArg.binding!!.header.button as Button).text = name
                        local1 = Unit
                    }
                }
                return local1
            }

            2 -> {
                // Functions declared under this name, taken from the main scope when there is one
                val capturedArg = capturedArg as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b_2
                val actualArg = p1 as Name
                val mainScope = capturedArg.c
                // When mainScope is present, the lookup is handed over to it completely and the
                // local method list below is never read.
                if (mainScope != null) {
                    return mainScope.f.invoke(actualArg)
                }
                val result = ArrayList<JavaMethodDescriptor>()
                // Each method found under the name is passed through t, and the result is kept
                // only when r returns true for it.
                for (method in capturedArg.e.invoke().b(actualArg)) {
                    val descriptor = capturedArg.t(method)
                    if (capturedArg.r(descriptor)) {
                        result.add(descriptor)
                    }
                }
                // j receives the filtered list and the name before that same list is returned.
                capturedArg.j(result, actualArg)
                return result
            }

            3 -> {
                val capturedArg = capturedArg as FloatLiveEventFragment
                val actualArg = p1 as EpisodeDetailsState
                val viewStatus = actualArg.viewStatus

                when (viewStatus) {
                    ViewStatus.LOADING -> {
                        local1 = Unit
                    }

                    ViewStatus.IDLE -> {
                        local1 = Unit
                    }

                    ViewStatus.ERROR -> {
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, so this branch assumes an attached fragment.
                        val context = capturedArg.requireContext()
                        val errorMessage = actualArg.errorMessage
                        // The toast and the uiState call run only when there is a message, but the
                        // error layout below is shown either way.
                        if (errorMessage != null) {
                            ColoredToast.make(
                                context.applicationContext,
                                errorMessage,
                                ColorLoader.getColor(R.color.white, context.resources),
                                ColorLoader.getColor(R.color.black, context.resources)
                            ).show()
                            c_2.y(capturedArg.liveEventViewModel.uiState, j2_2(18))
                        }

                        capturedArg.binding!!.contentLayout.hide()
                        capturedArg.binding!!.errorLayout.layout.show()
                        capturedArg.binding!!.loadingView.hide()
                        local1 = Unit
                    }

                    ViewStatus.SUCCESS -> {
                        // enable ends up true only if the episode in the view model's current
                        // uiState has enable == true; a null episode or a null flag leaves it
                        // false.
                        val v = capturedArg.liveEventViewModel.uiState.value.episode
                        var enable = false

                        if (v?.enable == null) {
                            val v = capturedArg.liveEventViewModel.uiState.value.episode
                            if (v?.enable == true) enable = true
                        } else enable = v?.enable == true

                        // A disabled episode shows the unavailable layout, and the episode carried
                        // in actualArg is not rendered.
                        if (!enable) {
                            capturedArg.binding!!.contentLayout.hide()
                            capturedArg.binding!!.unavailableLayout.layout.show()
                            capturedArg.binding!!.loadingView.hide()
                        } else {
                            val episode = actualArg.episode

                            // With a null episode, the content layout is still shown, and
                            // playerInfoView keeps its previous data.
                            if (episode != null) {
                                capturedArg.binding!!.playerInfoView.show()
                                val title = episode.title.orEmpty()
                                val viewCount = episode.viewCount
                                val downloadCount = episode.downloadCount
                                // Two labelled counters, views without a label and downloads with
                                // a fixed label, are combined into the single counter value shown
                                // by the player info view.
                                val viewsCounter = f_2.p(
                                    CounterFormatter.withLabel(c_2.q(viewCount), null),
                                    CounterFormatter.withLabel(
                                        c_2.q(downloadCount),
                                        "\u062f\u0627\u0646\u0644\u0648\u062f"
                                    )
                                )
                                val updatedAt = DateParser.parse(episode.startedAt)

                                // Only the title, a false flag, the counter and the parsed start
                                // date are set; every other PlayerInfoData slot is null.
                                capturedArg.binding!!.playerInfoView.setData(
                                    PlayerInfoData(null, title, false, viewsCounter, updatedAt, null, null, null)
                                )
                                // refresh is called after setData, so the view redraws with the
                                // new data.
                                capturedArg.binding!!.playerInfoView.refresh()

                                // The callback captures both the fragment and this exact episode,
                                // so it acts on the episode shown at bind time.
                                capturedArg.binding!!.playerInfoView.setPlayerInfoCallBack(
                                    t1_2(5, capturedArg, episode)
                                )

                                // The download button is hidden unless episodeFile is non-empty
                                // and downloadable is true; downloadable == null hides it. Nothing
                                // here shows the button again.
                                if (episode.episodeFile.isNullOrEmpty() || episode.downloadable == null || episode.downloadable == false) {
                                    capturedArg.binding!!.playerInfoView.binding.downloadButton.hide()
                                }
                            }
                            capturedArg.binding!!.contentLayout.show()
                            capturedArg.binding!!.errorLayout.layout.hide()
                            capturedArg.binding!!.loadingView.hide()
                        }
                        local1 = Unit
                    }
                }
                return local1
            }

            4 -> {
                val capturedArg = capturedArg as List<*>
                val actualArg = (p1 as Number).toInt()
                capturedArg[actualArg]
                return null
            }

            5 -> {
                val capturedArg = capturedArg as String
                val actualArg = p1 as SchemaBuilder.ScopeBuilder.FunctionScope
                // Adds the captured string as a parameter with DEFAULT qualifiers and returns
                // Unit, so the caller can run it as a builder block.
                actualArg.parameter(capturedArg, TypeQualifiers.DEFAULT)
                return Unit
            }

            6 -> {
                val capturedArg = capturedArg as ScrollableState
                val actualArg = p1 as CallableMemberDescriptor
                // The index comes from the captured object and selects from i(); an index outside
                // the list throws IndexOutOfBoundsException.
                val parameter = actualArg.i()[capturedArg.index] as ScrollableState
                return parameter.type
            }

            7 -> {
                val capturedArg = capturedArg as FqName
                val actualArg = p1 as FqName
                // True only for direct children: with captured a.b, the name a.b.c gives true and
                // a.b.c.d gives false. The root check is done first so parent() is never asked of
                // the root.
                return !actualArg.path.isRoot() && actualArg.parent() == capturedArg
            }

            else -> {
                val capturedArg = capturedArg as DescriptorRendererImpl
                val actualArg = p1 as TypeArgument
                // A star projection prints as "*" no matter what type it carries.
                if (actualArg.isStar())
                    return "*"
                val renderType = capturedArg.Y(actualArg.type)
                // Invariant arguments print the rendered type alone; any other variance puts its
                // string form and a space in front of the rendered type.
                return if (actualArg.variance() == Variance.INVARIANT) renderType
                else "${actualArg.variance()} $renderType"
            }

        }
    }
}
