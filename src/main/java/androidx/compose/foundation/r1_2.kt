/*
 * Packs seventeen unrelated one-argument callbacks into one function class. The constructor fixes
 * `a` as a selector and `b` as the captured object, and invoke switches on `a`, casting both `b`
 * and its argument to the types that branch expects. A selector paired with the wrong types fails
 * with ClassCastException at the cast. Selectors 0, 2, 6 and 14 return a computed value and the
 * others return Unit. Any selector outside 0 to 15 reaches the final branch.
 */
package androidx.compose.foundation

import android.view.View
import android.widget.LinearLayout

import androidx.compose.animation.core.n2_2
import androidx.compose.animation.core.o2_2
import androidx.core.os.bundleOf
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import co.cytadex.player.ui.TwPlayerView
import co.cytadex.player.ui.utils.ScreenOrientation
import co.cytadex.player.vastparser.TWVideoAd
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.shorts.presentation.ShortsViewModel

import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.network.base.TraceIdPluginConfigurer
import com.jalvatec.kmp.network.data.ApiClient
import com.jalvatec.kmp.network.data.ApiClientPluginInstaller
import com.jalvatec.kmp.network.data.BearerAuthInstaller
import com.jalvatec.kmp.product.presentation.ProductViewModel

import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.kid.home.TopRowLayoutHolder
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import net.jalvatec.presentation.MainActivity

import ads.AdBannerController
import app.di2.AnimationDefaults
import annotated.AnnotatedText
import app.defaults.AppDefaults
import player.state.ThemeComponents
import app.config2.DefaultConfig
import core.CoreModule
import app.melnenia.MelneNiaDao2
import data.DataModule
import app.defaults2.Defaults
import domain.DomainModule
import app.catalog.LocalContinueWatching
import ui.config.ListConfig
import local.CacheModule
import local.DatabaseModule
import mappers.MapperModule
import registry.ModuleRegistry
import app.motion.MotionDefaults
import network.NetworkModule
import presets.DefaultPresetFirst
import presets.DefaultPresetFourth
import presets.DefaultPresetSecond
import presets.DefaultPresetThird
import repositories.RepositoryModule
import services.ServiceModule
import app.defaults3.DefaultSettings
import setup.ConfigModule
import app.editorial.component.SpaceMenu
import specs.DefaultSpecs
import app.spring.SpringDefaults
import storage.PreferencesModule
import textnode.LayoutCache
import textnode.TextNode
import usecases.UseCaseModule
import utils.UtilModule
import viewmodels.ViewModelModule

public class r1_2(@JvmField public val b: Any?, @JvmField public val a: Int) : (Any?) -> Any? {
    public override fun invoke(o: Any?): Any? = when (a) {
        0 -> {
            val state = b as u1_2
            val delta = o as Float
            val indexState = state.a
            // Adds the delta and the remainder carried in state.e to indexState.k(), then clamps
            // the sum into 0..state.d.k(); with k() = 10, delta 2.7, carry 0.2 and bound 100 the
            // sum is 12.9 and is not clamped.
            val old = indexState.k() + delta + state.e
            val coerced = old.coerceIn(0.0f, state.d.k().toFloat())
            val unchanged = old == coerced
            val dispatched = coerced - indexState.k()
            // Only the rounded whole part goes to indexState.d, and the fraction stays in state.e
            // for the next call; in the example, dispatched 2.9 rounds to 3, k() becomes 13 and
            // -0.1 is carried.
            val diff = Math.round(dispatched)
            indexState.d(indexState.k() + diff)
            state.e = dispatched - diff
            // Returns the full delta when nothing was clamped, otherwise only the part that fit;
            // with k() = 99, delta 5, no carry and bound 100, the sum 104 clamps to 100 and 1 is
            // returned.
            if (unchanged) delta else dispatched
        }
        1 -> {
            val state = b as androidx.compose.foundation.text.n1_2
            val edit = o as androidx.compose.ui.text.input.n_2
            state.r.b(edit.a)
            Unit
        }
        2 -> {
            val view = b as TwPlayerView
            val ad = o as TWVideoAd
            // Returns the result of handleVastAd instead of Unit.
            TwPlayerView.handleVastAd(view, ad)
        }
        3 -> {
            val viewModel = b as ProductViewModel
            // The argument must be a non-null Int or the cast throws.
            viewModel.selectSeason(o as Int)
            Unit
        }
        4 -> {
            val fragment = b as ShortsFeedFragment
            val orientation = o as ScreenOrientation
            val vm: ShortsViewModel = fragment.viewModel
            // Ordinals 0 and 2 leave fullscreen and hide the controls, while 1 and 3 enter
            // fullscreen and show them; any other ordinal throws NoWhenBranchMatchedException.
            when (orientation.ordinal) {
                0 -> {
                    fragment.exitFullscreen()
                    vm.setControlsVisible(false)
                }
                1 -> {
                    fragment.enterFullscreen()
                    vm.setControlsVisible(true)
                }
                2 -> {
                    fragment.exitFullscreen()
                    vm.setControlsVisible(false)
                }
                3 -> {
                    fragment.enterFullscreen()
                    vm.setControlsVisible(true)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        5 -> {
            val apiClient = b as ApiClient
            val config = o as io.ktor.client.b_2
            config.g = true
            // Each config.a call pairs a Ktor plugin (HttpRedirect, ContentNegotiation, Logging,
            // HttpTimeout, Auth) with a block; the ContentNegotiation and Auth blocks capture
            // apiClient.
            config.a(HttpRedirect, androidx.compose.animation.core.s1_2(6))
            config.a(ContentNegotiation, l_2(apiClient, 9))
            config.a(Logging, n2_2(7))
            config.a(HttpTimeout, o2_2(11))
            config.a(Auth, BearerAuthInstaller(apiClient))
            val liveSession = ApiClientPluginInstaller(apiClient)
            // Two custom plugins, named XLiveSessionPlugin and TraceIdPlugin, are built by p4_2.m
            // from a name, l0_2(8) and an object holding apiClient; both are paired with s1_2(11)
            // from androidx.compose.animation.core, not the s1_2 in this package.
            config.a(
                p4_2.m("XLiveSessionPlugin", androidx.compose.material.l0_2(8), liveSession),
                androidx.compose.animation.core.s1_2(11))
            val traceIdProvider = y0_2(apiClient, 13)
            val traceId = TraceIdPluginConfigurer(traceIdProvider)
            config.a(
                p4_2.m("TraceIdPlugin", androidx.compose.material.l0_2(8), traceId),
                androidx.compose.animation.core.s1_2(11))
            val responseValidation = androidx.compose.foundation.text.contextmenu.internal.k0_2(apiClient, 5)
            val validatorLogger = io.ktor.client.plugins.e_2.a
            // The response-validation block wraps a k0_2 lambda over apiClient in q1_2 and is
            // paired with d_2.b.
            config.a(io.ktor.client.plugins.d_2.b, androidx.compose.foundation.lazy.layout.q1_2(responseValidation, 12))
            Unit
        }
        6 -> {
            val node = b as TextNode
            val text = (o as AnnotatedText).text
            val substitution = node.substitution
            // An existing substitution is updated in place; the else branch creates one the first
            // time substituted text arrives.
            if (substitution != null) {
                // If the text equals what is already substituted, the cache is left untouched, but
                // the three calls after this block still run.
                if (text != substitution.substitution) {
                    substitution.substitution = text
                    val cache = substitution.layoutCache
                    if (cache != null) {
                        val style = node.style
                        val fontFamilyResolver = node.fontFamilyResolver
                        val overflow = node.overflow
                        val softWrap = node.softWrap
                        val maxLines = node.maxLines
                        val minLines = node.minLines
                        // Copies the node's current style, font resolver, overflow, wrap and line
                        // limits into the cache along with the new text, so the cache matches the
                        // node's present settings.
                        cache.text = text
                        cache.style = style
                        cache.fontFamilyResolver = fontFamilyResolver
                        cache.overflow = overflow
                        cache.softWrap = softWrap
                        cache.maxLines = maxLines
                        cache.minLines = minLines
                        // Shifts the old flag bits left by two and sets bit 1 before markDirty;
                        // flags 1 becomes (1 shl 2) or 2 = 6.
                        cache.flags = (cache.flags shl 2) or 2L
                        cache.markDirty()
                    }
                }
            } else {
                // Keeps node.text as the original beside the new text and gives the substitution
                // its own LayoutCache, so the node's main layoutCache is not rewritten.
                val result = TextNode.Substitution(node.text, text)
                val newCache = LayoutCache(text, node.style, node.fontFamilyResolver, node.overflow, node.softWrap, node.maxLines, node.minLines)
                // The LayoutCache constructor takes no density, so it is copied from the node's
                // main cache.
                newCache.setDensity(node.layoutCache.density)
                result.layoutCache = newCache
                node.substitution = result
            }
            // These three calls on the node run on every path of this branch, which then returns
            // true.
            androidx.compose.ui.node.f_2.f(node).W()
            androidx.compose.ui.node.f_2.f(node).U()
            androidx.compose.ui.node.n_2.a(node)
            true
        }
        7 -> {
            val clientPlugin = b as io.ktor.client.plugins.p_2
            val scope = o as io.ktor.client.HttpClient
            // The object returned here receives the new plugin instance under its key at the end
            // of the branch.
            val plugins = scope.j.b(io.ktor.client.plugins.q_2.a, androidx.compose.animation.core.p1_2(5))
            // The !! throws NullPointerException when scope.l.b has no entry for this plugin's
            // key, so a configuration must be stored under that key before this runs.
            val attributeValue = scope.l.b[clientPlugin.key]!!
            // The instance is built from that stored configuration and handed with the client to
            // clientPlugin.b, and only after that is it stored under the same key.
            val instance = clientPlugin.a(attributeValue as (Any?) -> Unit)
            clientPlugin.b(instance, scope)
            plugins.c(clientPlugin.key, instance)
            Unit
        }
        8 -> {
            val fragment = b as HomeSpaceFragment
            val chooseSpaceMenu = o as SpaceMenu
            val eventNames = AnalyticsEvents.events
            // Both analytics calls happen before navigation is posted: the event carries the menu
            // title and the screen name is set to nameEn.
            fragment.analytics.trackEvent("space_change", Pair("space_title", chooseSpaceMenu.title))
            fragment.analytics.setScreenName(chooseSpaceMenu.nameEn)
            val name = chooseSpaceMenu.nameEn
            val title = chooseSpaceMenu.title
            // Navigates from the HomeSpaceFragment destination through the space-page action,
            // passing nameEn as SPACE_NAME_EN and title as SPACE_NAME_FA.
            fragment.postNavigate(
                net.jalvatec.R.id.HomeSpaceFragment,
                net.jalvatec.R.id.action_homeSpaceFragment_to_space_page_fragment,
                bundleOf(Pair("SPACE_NAME_EN", name), Pair("SPACE_NAME_FA", title)))
            Unit
        }
        9 -> {
            val holder = b as TopRowLayoutHolder
            val coords = o as androidx.compose.ui.layout.p_2
            holder.coordinates = coords
            Unit
        }
        10 -> {
            val fragment = b as KidsSearchFragment
            val query = o as CharSequence?
            if (query != null) {
                // A null query does nothing; otherwise the trimmed text is written only when it
                // differs from currentQuery(), so typing "cat " while the current query is "cat"
                // writes nothing.
                val normalized = query.toString().trim()
                val current = fragment.viewModel.currentQuery()
                if (normalized != current) {
                    fragment.viewModel.queryFlow.value = normalized
                }
            }
            Unit
        }
        11 -> {
            val fragment = b as KidsSpacePageFragment
            val visible = o as Boolean
            // binding!! throws if the binding has been cleared, and the cast throws unless the
            // included root is a LinearLayout.
            val binding = fragment.binding!!
            val progress: View = binding.includedLayout.root as LinearLayout
            // GONE rather than INVISIBLE also frees the layout's space while it is hidden.
            progress.setVisibility(if (visible) View.VISIBLE else View.GONE)
            Unit
        }
        12 -> {
            val fragment = b as VodPlayerFragment
            val url = o as String
            fragment.openUrl(url)
            Unit
        }
        13 -> {
            val activity = b as MainActivity
            // A null argument is stored as it is, so retryCount can become null.
            val count = o as Int?
            activity.retryCount = count
            Unit
        }
        14 -> {
            val key = b as String
            val connection = o as SQLiteConnection
            // Selects every ContinueWatching row whose motherContentId equals the key, newest
            // createdAt first; the single placeholder is bound at index 1 below.
            val statement = connection.prepare("\n        SELECT * \n        FROM ContinueWatching\n        WHERE motherContentId = ?\n        ORDER BY createdAt DESC\n    ")
            val results: ArrayList<LocalContinueWatching>
            try {
                statement.bindText(1, key)
                // Each lookup throws if the result lacks that column, before any row is read.
                val index = getColumnIndexOrThrow(statement, "id")
                val motherIndex = getColumnIndexOrThrow(statement, "motherContentId")
                val contentIndex = getColumnIndexOrThrow(statement, "contentId")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val durationIndex = getColumnIndexOrThrow(statement, "duration")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val trimIndex = getColumnIndexOrThrow(statement, "lastTitrationStart")
                val expireIndex = getColumnIndexOrThrow(statement, "expireTime")
                val currentSeasonIndex = getColumnIndexOrThrow(statement, "currentSeason")
                val currentEpisodeIndex = getColumnIndexOrThrow(statement, "currentEpisode")
                val nextSeasonIndex = getColumnIndexOrThrow(statement, "nextSeason")
                val nextEpisodeIndex = getColumnIndexOrThrow(statement, "nextEpisode")
                val nextEpisodePosterIndex = getColumnIndexOrThrow(statement, "nextEpisodePoster")
                val nextEpisodeContentIdIndex = getColumnIndexOrThrow(statement, "nextEpisodeContentId")
                val currentReadableDurationIndex = getColumnIndexOrThrow(statement, "currentReadableDuration")
                val nextEpisodeReadableDurationIndex = getColumnIndexOrThrow(statement, "nextEpisodeReadableDuration")
                val posterIndex = getColumnIndexOrThrow(statement, "poster")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val ageIndex = getColumnIndexOrThrow(statement, "age")
                val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                results = ArrayList<LocalContinueWatching>()
                while (statement.step()) {
                    // id, contentId and expireTime are read without an isNull check, and every
                    // other column maps SQL NULL to Kotlin null; id, lastTitrationStart, seasons,
                    // episodes and age are narrowed from long with toInt.
                    val id = statement.getLong(index).toInt()
                    val motherContentId = if (statement.isNull(motherIndex)) null else statement.getText(motherIndex)
                    val contentId = statement.getText(contentIndex)
                    val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                    val duration = if (statement.isNull(durationIndex)) null else statement.getLong(durationIndex)
                    val position = if (statement.isNull(positionIndex)) null else statement.getLong(positionIndex)
                    val lastTitrationStart = if (statement.isNull(trimIndex)) null else statement.getLong(trimIndex).toInt()
                    val expireTime = statement.getLong(expireIndex)
                    val currentSeason = if (statement.isNull(currentSeasonIndex)) null else statement.getLong(currentSeasonIndex).toInt()
                    val currentEpisode = if (statement.isNull(currentEpisodeIndex)) null else statement.getLong(currentEpisodeIndex).toInt()
                    val nextSeason = if (statement.isNull(nextSeasonIndex)) null else statement.getLong(nextSeasonIndex).toInt()
                    val nextEpisode = if (statement.isNull(nextEpisodeIndex)) null else statement.getLong(nextEpisodeIndex).toInt()
                    val nextEpisodePoster = if (statement.isNull(nextEpisodePosterIndex)) null else statement.getText(nextEpisodePosterIndex)
                    val nextEpisodeContentId = if (statement.isNull(nextEpisodeContentIdIndex)) null else statement.getText(nextEpisodeContentIdIndex)
                    val currentReadableDuration = if (statement.isNull(currentReadableDurationIndex)) null else statement.getText(currentReadableDurationIndex)
                    val nextEpisodeReadableDuration = if (statement.isNull(nextEpisodeReadableDurationIndex)) null else statement.getText(nextEpisodeReadableDurationIndex)
                    val poster = if (statement.isNull(posterIndex)) null else statement.getText(posterIndex)
                    // The stored text of type is converted by MelneNiaDao2.fromDbValue.
                    val type = if (statement.isNull(typeIndex)) null else MelneNiaDao2.fromDbValue(statement.getText(typeIndex))
                    val age = if (statement.isNull(ageIndex)) null else statement.getLong(ageIndex).toInt()
                    val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                    results.add(LocalContinueWatching(id, motherContentId, contentId, title, duration, position, lastTitrationStart, expireTime, currentSeason, currentEpisode, nextSeason, nextEpisode, nextEpisodePoster, nextEpisodeContentId, currentReadableDuration, nextEpisodeReadableDuration, poster, type, age, createdAt))
                }
            } finally {
                // Closing in finally releases the statement even when binding, a column lookup or
                // a row read throws; when no row matches, the result is an empty list.
                statement.close()
            }
            results
        }
        15 -> {
            val adBanner = b as AdBannerController
            val composable = o as ThemeComponents
            // Replaces four state fields of the ThemeComponents with lambdas that each capture
            // adBanner under their own selector.
            composable.scrollState = m0_2(adBanner, 12)
            composable.foundationState = l_2(adBanner, 23)
            composable.materialState = androidx.compose.material.y0_2(adBanner, 18)
            composable.textSelectionState = androidx.compose.foundation.text.contextmenu.internal.i_2(adBanner, 15)
            Unit
        }
        else -> {
            // Reached by any selector outside 0 to 15; both b and the argument must be
            // ModuleRegistry instances.
            val registry = b as ModuleRegistry
            val module = o as ModuleRegistry
            // The array holds 28 entries, beginning with registry itself, and the whole array is
            // passed to module.children.addAll.
            val specs = arrayOf(registry, DefaultSpecs.defaultSpec, Defaults.defaults, CoreModule.module, DefaultConfig.config, DataModule.module, DomainModule.module, NetworkModule.module, AppDefaults.config, PreferencesModule.module, SpringDefaults.defaultSpring, ListConfig.defaults, DatabaseModule.module, CacheModule.module, ViewModelModule.module, RepositoryModule.module, AnimationDefaults.defaults, UseCaseModule.module, DefaultPresetSecond.preset, ServiceModule.module, DefaultPresetFirst.preset, DefaultSettings.defaults, MotionDefaults.defaultSpec, DefaultPresetThird.preset, MapperModule.module, DefaultPresetFourth.preset, ConfigModule.module, UtilModule.module)
            module.children.addAll(specs)
            Unit
        }
    }

    /**
     * Fixes the selector at 14, so invoke runs the ContinueWatching query with b as the
     * motherContentId key.
     */
    public constructor(b: String, dao: MelneNiaDao2) : this(b, 14)
}
