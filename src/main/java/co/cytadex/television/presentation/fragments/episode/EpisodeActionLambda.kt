/*
 * Runs one of several unrelated one-argument bodies chosen by kind, each casting target and arg to
 * the types that body expects, so a wrong pairing fails with a ClassCastException. Kind 0 reacts
 * to a banner ad state for a FloatEpisodeFragment. Kinds 1, 2, 3 and 6 load a built-ins package
 * fragment, find a type alias, map a Java annotation and build a deprecation annotation. Kind 4
 * resumes a waiting continuation, kind 5 adds a parameter to a schema function, and any other kind
 * returns a primitive class. Nothing is kept between calls besides the two constructor fields.
 */
package co.cytadex.television.presentation.fragments.episode

import adsloader.AdsRequestBuilder
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.material.a_2
import androidx.compose.ui.platform.u1_2
import annotationmapping.JavaAnnotationMapper
import annotations.AnnotationUtil
import annotations.Annotations
import annotations.AnnotationsImpl
import builtinnames.BuiltInNames
import builtins.BuiltInsPackageProvider
import deserialization.DeserializedPackageProvider
import deserialization.NameResolverUtil
import descriptors.ModuleDescriptor
import descriptors.TypeAliasDescriptor
import ui.extensions.hide as gone
import java.io.InputStream
import javaresolve.LazyJavaAnnotations
import javastructure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlinx.coroutines.i_2
import names.FqName
import resources.BuiltInsPaths
import signatures.CommonNames
import signatures.SchemaBuilder

/**
 * Shared one-argument callback; [kind] selects which body runs.
 */
class EpisodeActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Kinds 0, 4 and 5 return Unit for their side effects; the other kinds return the object they
     * looked up, which for kinds 1 and 2 may be null.
     */
    override fun invoke(arg: Any?): Any? {
        var result: Any? = null
        val target = this.target
        when (kind) {
            0 -> {
                val fragment = target as FloatEpisodeFragment
                val state = arg as BannerAdsViewState
                // Branches on the ordinal, so the order of the status enum matters: 0 and 1 do
                // nothing, 2 hides the ad container, 3 requests an ad, and any higher ordinal
                // throws.
                when (state.status.ordinal) {
                    0, 1 -> {
                    }
                    2 -> fragment.binding.adsContainer.gone()
                    3 -> {
                        // Every builder field is assigned before build().load() is called, and
                        // fragment.L() runs between setting the ad data and setting the callback.
                        val builder = AdsRequestBuilder()
                        builder.owner = fragment.C()
                        builder.container = fragment.binding.adsContainer
                        builder.adsData = state.data
                        fragment.L()
                        builder.callback = AdsCallback(fragment)
                        builder.fallback = q1_2(fragment, 7)
                        builder.build().load()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            1 -> {
                val provider = target as DeserializedPackageProvider
                val fqName = arg as FqName
                val builtInsProvider: DeserializedPackageProvider = provider as BuiltInsPackageProvider
                val finder = builtInsProvider.finder
                val root = BuiltInNames.ROOT_PACKAGE
                // Only names under the built-ins root package are looked up; any other name gets a
                // null stream and so a null result.
                val stream: InputStream?
                if (!fqName.unsafe.startsWith(root)) {
                    stream = null
                } else {
                    val loader = finder.resourceLoader
                    val path = BuiltInsPaths.getFilePath(fqName)
                    stream = loader.loadResource(path)
                }
                // A package fragment is built only when the resource exists; a missing resource
                // leads straight to null.
                val packageFragment = if (stream != null) {
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.b_2.a_2.a(
                        fqName, builtInsProvider.storageManager, builtInsProvider.moduleDescriptor, stream
                    )
                } else {
                    null
                }
                // The new fragment is initialized with the provider's components before it is
                // returned.
                if (packageFragment != null) {
                    val components = provider.components
                    packageFragment.initialize(components)
                    result = packageFragment
                }
                return result
            }
            2 -> {
                val deserializer = target as TypeDeserializer
                val index = (arg as Number).toInt()
                val context = deserializer.a
                // Turns the serialized index into a class id through the name resolver held in the
                // deserializer's context.
                val classId = NameResolverUtil.getClassId(context.nameResolver, index)
                // Local class ids yield null, and so do classifiers that are not type aliases.
                if (!classId.isLocal) {
                    val module = context.components.moduleDescriptor
                    val classifier = FindClassInModuleKt.b(module, classId)
                    if (classifier is TypeAliasDescriptor) {
                        result = classifier
                    }
                }
                return result
            }
            3 -> {
                val annotations = target as LazyJavaAnnotations
                val annotation = arg as JavaAnnotation
                // Maps or resolves the annotation in the owner's context, passing its skipResolve
                // flag through unchanged.
                return JavaAnnotationMapper.mapOrResolve(annotations.context, annotation, annotations.skipResolve)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as i_2<Unit>
                // Resumes target with a successful Unit, so the suspended caller continues without
                // a value.
                continuation.resumeWith(Result.success(Unit))
                return Unit
            }
            5 -> {
                val type = target as String
                val function = arg as SchemaBuilder.ClassScope.FunctionScope
                // Adds a parameter whose type is the string in target, with the default
                // qualifiers, to the function being built.
                function.parameter(type, CommonNames.DEFAULT_QUALIFIERS)
                return Unit
            }
            6 -> {
                val customizer = target as JvmBuiltInsCustomizer
                // arg must be a Pair of two strings: the List member name and the stdlib name
                // offered in its place.
                val (first, second) = arg as Pair<*, *>
                val name = first as String
                val stdlibName = second as String
                // For the pair ("foo", "bar") the replacement expression passed is "bar()" and the
                // level is "HIDDEN".
                val list = u1_2.v(
                    AnnotationUtil.createDeprecatedAnnotation(
                        customizer.a.builtIns,
                        a_2.c(
                            "'", name,
                            "()' member of List is redundant in Kotlin and might be removed soon. Please use '", stdlibName,
                            "()' stdlib extension instead"
                        ),
                        stdlibName + "()", "HIDDEN"
                    )
                )
                // An empty list collapses to the shared EMPTY instance instead of a new
                // AnnotationsImpl.
                return if (list.isEmpty()) Annotations.Companion.EMPTY else AnnotationsImpl(list)
            }
            else -> {
                val type = target as PrimitiveType
                val module = arg as ModuleDescriptor
                // Looks up the primitive class through the built-ins of the module passed in as
                // arg.
                return module.getBuiltIns().getPrimitiveClass(type)
            }
        }
    }
}
