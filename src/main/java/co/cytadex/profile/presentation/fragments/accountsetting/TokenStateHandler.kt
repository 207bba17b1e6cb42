/*
 * Implements Function1 as a switch over caseIndex, where each case reads capturedArg and the
 * argument as a different pair of types. The cases render channel-archive episode state into a
 * FloatChannelArchiveFragment, build a property descriptor for a Java field found by name, compute
 * the erased upper bound of a type parameter, pass banner ad state to a FloatLiveEventFragment, or
 * add a named function parameter. The case and the captured object are fixed at construction.
 * Property building passes one Ref to both the returned property and its constant initializer, so
 * the initializer refers to the property after any transformation.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import tc.BannerAdsViewState
import app.data.AppBarBannerBinding
import archive.EpisodeChannelArchiveViewState
import attributes.TypeAttributeUtils
import builtins.BuiltIns
import builtins.UnsignedTypeChecks
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.TokenViewState
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.PagingConfig
import dates.DateParser
import descriptors.ClassDescriptorBase
import descriptors.TypeParameter
import enhancement.SchemaBuilder
import enhancement.TypeQualifiers
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.e
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import lazyscope.ConstantInitializer
import names.Name
import net.jalvatec.R
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import properties.JavaFieldProperty
import propertyimpl.PropertyBase
import types.MapSubstitution
import types.TypeUtils
import types.UpperBoundEraser
import typeutil.TypeExtensions
import typing.TypeAttr
import ui.extensions.hide
import ui.extensions.show2 as show
import ui.extensions.showToast
import visibility.VisibilityUtils

@Suppress("NOTHING_TO_INLINE", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "LEAKED_IN_PLACE_LAMBDA",
    "UNUSED_CHANGED_VALUE", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UNUSED_PARAMETER", "UNUSED_VARIABLE",
    "NAME_SHADOWING", "USELESS_NULLABLE_CHECK", "USELESS_SAFE_CALL_ON_NOT_NULL")
/**
 * A wrong pairing of caseIndex and captured object shows up only as a ClassCastException when
 * invoke runs.
 */
class TokenStateHandler : Function1 {
    val capturedArg: Any
    val caseIndex: Int
    constructor(capturedArg: Any, caseIndex: Int) {
        this.capturedArg = capturedArg
        this.caseIndex = caseIndex
    }
    override fun invoke(p1: Any?): Any? {
        var local1: Unit
        when (caseIndex) {
            1 -> {
                val actualArg = p1 as EpisodeChannelArchiveViewState
                val capturedArg = capturedArg as FloatChannelArchiveFragment
                val viewStatus = actualArg.viewStatus
                val episodes = actualArg.episodes

                when (viewStatus) {
                    ViewStatus.IDLE -> {
                        // IDLE only clears the empty state and leaves the list, loader and error
                        // layout as they were.
                        capturedArg.showEmptyState(false)
                        local1 = Unit
                    }

                    ViewStatus.LOADING -> {
                        // LOADING re-renders the current episodes without switching any layout.
                        capturedArg.renderEpisodes(actualArg)
                        local1 = Unit
                    }

                    // ERROR shows the error layout instead of the list, but still pushes the
                    // episodes to renderEpisodes and forces the empty state off.
                    ViewStatus.ERROR -> {
                        val binding = capturedArg.binding
                        binding.errorLayout.layout.show()
                        binding.loadingView.hide()
                        binding.episodeList.hide()
                        capturedArg.renderEpisodes(actualArg)
                        capturedArg.showEmptyState(false)
                        local1 = Unit
                    }

                    ViewStatus.SUCCESS -> {
                        val binding = capturedArg.binding
                        binding.errorLayout.layout.hide()
                        binding.loadingView.hide()
                        binding.episodeList.show()
                        val episodeAdapter = capturedArg.episodeAdapter
                        // The adapter count is read before renderEpisodes runs. Take pageSize 20:
                        // an adapter holding 20 items and a new list of 40 gives false, so there
                        // is no jump. A null adapter and 15 episodes gives true, and an unchanged
                        // count also gives true.
                        val shouldScroll =
                            if (episodeAdapter == null || episodes.size != episodeAdapter.itemCount)
                                episodes.size <= PagingConfig.pageSize()
                            else true
                        capturedArg.renderEpisodes(actualArg)
                        // The empty state is shown only in SUCCESS and only for an empty list.
                        capturedArg.showEmptyState(episodes.isEmpty())
                        if (shouldScroll) capturedArg.scrollToPlayingEpisode()
                        local1 = Unit
                    }
                }
                return local1
            }

            2 -> {
                // Property for the Java field of this name, taken from the main scope when there is one
                val capturedArg = capturedArg as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b_2
                val actualArg = p1 as Name
                val mainScope = capturedArg.c
                // When mainScope is present, the property comes entirely from it, and the Java
                // field below is never read.
                if (mainScope != null) {
                    return mainScope.g.invoke(actualArg)
                }
                val field = capturedArg.e.invoke().d(actualArg)
                // A missing field or an enum entry yields null, so enum constants never become
                // properties through this path.
                if (field == null || field.isEnumEntry()) {
                    return null
                }
                // The ObjectRef lets later steps replace the property while the initializer
                // created below keeps reading the current one.
                val ref = Ref.ObjectRef<Any?>()
                // isVar is true for non-final fields; isConst, set below, is true only for fields
                // that are both static and final.
                val isVar = !field.isFinal
                val context = capturedArg.b
                val annotations = DateParser.annotationsOf(context, field)
                val components = context.components
                val owner = capturedArg.q()
                val visibility = VisibilityUtils.toDescriptorVisibility(field.visibility)
                val fieldName = field.name
                val source = components.sourceFactory.source(field)
                val isConst = field.isFinal && field.isStatic()
                val property = JavaFieldProperty.create(owner, annotations, visibility, isVar, fieldName, source, isConst)
                ref.element = property
                // Initialized with nulls before the type is known; the type is attached after
                // resolution.
                property.initialize(null, null, null, null)
                val type = context.typeResolver.resolveType(
                    field.type,
                    TypeAttributeUtils.toAttributes(TypeUsage.COMMON, false, null, 7)
                )
                if ((BuiltIns.isPrimitiveType(type) || BuiltIns.isStringType(type)) && field.isFinal) {
                    field.isStatic()
                }
                (ref.element as PropertyBase).setType(type, emptyList(), capturedArg.p(), null, emptyList())
                val ownerClass = capturedArg.q() as? ClassDescriptorBase
                // Only owners that are ClassDescriptorBase run the propertyTransformer, and its
                // result replaces the property held in ref.
                if (ownerClass != null) {
                    ref.element = components.propertyTransformer.transform(ownerClass, ref.element as PropertyBase, context)
                }

                // Only constant-like properties get a compile-time initializer
                val variable = ref.element as PropertyBase
                val propertyType = variable.type
                var recordInitializer = false
                // An initializer is recorded only for a val with a non-error type. That requires
                // acceptsNullable to be true, or the type to be primitive, checked by checker.b
                // against String, Number's default type or Any, or unsigned. A final int field
                // qualifies; a non-final String field does not, because it is a var.
                if (!variable.isVar() && !TypeExtensions.isError(propertyType)) {
                    if (TypeUtils.acceptsNullable(propertyType)) {
                        recordInitializer = true
                    } else {
                        val builtIns = e(variable)
                        val checker = kotlin.reflect.jvm.internal.impl.types.checker.b_2.a
                        recordInitializer = BuiltIns.isPrimitiveType(propertyType) ||
                            checker.b(builtIns.stringType(), propertyType) ||
                            checker.b(builtIns.classByName("Number").defaultType(), propertyType) ||
                            checker.b(builtIns.anyType(), propertyType) ||
                            UnsignedTypeChecks.isUnsigned(propertyType)
                    }
                }
                if (recordInitializer) {
                    (ref.element as PropertyBase).setInitializer(null, ConstantInitializer(capturedArg, field, ref))
                }

                // Returns the possibly transformed property, which is the same object the
                // initializer sees.
                return ref.element
            }

            3 -> {
                val capturedArg = capturedArg as UpperBoundEraser
                val actualArg = p1 as UpperBoundEraser.Key
                val typeParameter = actualArg.typeParameter
                val attr = actualArg.attr
                val visited = attr.visitedParameters()

                // If the parameter's original is already in the visited set, the default type is
                // returned. This stops recursion through bounds that lead back to this parameter.
                if (visited != null && visited.contains(typeParameter.original())) {
                    return capturedArg.defaultType(attr)
                }

                val defaultType = typeParameter.defaultType()
                val found = LinkedHashSet<TypeParameter>()
                // The LinkedHashSet keeps every type parameter reachable from the default type
                // once, in the order it was first found.
                TypeExtensions.collectTypeParameters(defaultType, defaultType, found, visited)

                // Already-visited parameters map to star projections. The others get a projection
                // computed from their own erased bound, using an attribute copy whose visited set
                // is built from the current set and typeParameter.
                val substitutionMap = found.associate { parameter ->
                    val projection = if (visited != null && visited.contains(parameter)) {
                        TypeUtils.starProjection(parameter, attr)
                    } else {
                        val visitedSet = attr.visitedSet
                        capturedArg.projectionComputer.l(
                            parameter,
                            attr,
                            capturedArg,
                            capturedArg.erasedBound(
                                parameter,
                                TypeAttr.copyWith(
                                    attr,
                                    null,
                                    false,
                                    if (visitedSet != null) androidx.compose.material.ripple.q_2.s(visitedSet, typeParameter)
                                    else androidx.compose.material.ripple.q_2.w(typeParameter),
                                    null,
                                    47
                                )
                            )
                        )
                    }
                    parameter.typeConstructor() to projection
                }

                // The substitution replaces each found parameter's type constructor with its
                // projection inside the upper bounds before they are erased.
                val substitutor = TypeSubstitutor.e(MapSubstitution(substitutionMap))
                val upperBounds = typeParameter.upperBounds
                val erasedBounds = capturedArg.erasedBounds(substitutor, upperBounds, attr)

                // No erased bound falls back to defaultType(attr). Otherwise a() must equal 1 or
                // IllegalArgumentException is thrown, and the result comes from r_2.A0.
                return if (!erasedBounds.isEmpty()) {
                    if (erasedBounds.a() != 1) {
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                    kotlin.collections.r_2.A0(erasedBounds)
                } else capturedArg.defaultType(attr)
            }

            4 -> {
                val capturedArg = capturedArg as ArrayList<*>
                val actualArg = (p1 as Number).toInt()
                capturedArg[actualArg]
                return null
            }

            5 -> {
                val actualArg = p1 as BannerAdsViewState
                val capturedArg = capturedArg as FloatLiveEventFragment
                // The banner binding is read through binding!!, which throws NullPointerException
                // if the fragment's binding is null when ad state arrives.
                val bindingCompanion: AppBarBannerBinding = capturedArg.binding!!.bannerLayout
                FloatLiveEventFragment.handleAdvertisementState(capturedArg, actualArg, bindingCompanion)
                return Unit
            }

            else -> {
                val capturedArg = capturedArg as String
                val actualArg = p1 as SchemaBuilder.ScopeBuilder.FunctionScope
                // Adds the captured string as a parameter with DEFAULT qualifiers and returns
                // Unit, in the same way as FragmentStateHandler case 5.
                actualArg.parameter(capturedArg, TypeQualifiers.DEFAULT)
                return Unit
            }

        }
    }
}
