/*
 * Holds eight zero-argument bodies chosen by kind, each casting target to what that body needs and
 * returning its result. Kind 0 calls the fragment's handleAction and records an analytics action.
 * Kinds 1 and 2 read a Java package fragment's map of binary classes, to build member scopes or a
 * map from part names to facade names. Kind 4 works out a class's simple name from reflection. The
 * remaining kinds return the target descriptor, the result of r_2.a_2, the built-ins default type
 * or a descriptor's type.
 */
package co.cytadex.television.presentation.fragments.episode

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import descriptors.PackageViewDescriptor
import javapackages.JavaPackageFragment
import javapackages.JavaPackageScope
import javaresolve.JavaResolverComponents
import jvmnames.JvmClassName
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.load.kotlin.h
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlinx.coroutines.d0_2
import scopes.MemberScope
import types.TypedDescriptor
import util.CollectionUtil

/**
 * Shared zero-argument callback; [kind] selects which body runs.
 */
class EpisodeSupplier(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Builds the class-name supplier: it fixes kind to 4 and keeps classData as the target.
     */
    constructor(
        classData: kotlin.reflect.jvm.internal.e_2,
        data: kotlin.reflect.jvm.internal.e_2.a_2
    ) : this(classData, 4)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as FloatEpisodeFragment
                fragment.viewModel.userSession.isLoggedIn()
                fragment.handleAction()
                // The analytics action is recorded only after handleAction returns, using the
                // value from fragment.x0().
                AnalyticsEvents.trackAction(fragment.x0())
                return Unit
            }
            1 -> {
                val scope = target as JavaPackageScope
                val packageFragment = scope.packageFragment
                // Only the values of the binary class map are used here; kind 2 also reads the
                // same map's keys.
                val binaryClasses = (d0_2.B(packageFragment.binaryClassesValue, JavaPackageFragment.delegatedProperties[0]) as Map<*, *>).values
                val scopes = ArrayList<MemberScope>()
                for (binaryClass in binaryClasses) {
                    val partScope = (scope.context.components as JavaResolverComponents).deserializedResolver
                        .createPackagePartScope(packageFragment, binaryClass as h)
                    // Binary classes for which no package part scope is created are skipped.
                    if (partScope != null) {
                        scopes.add(partScope)
                    }
                }
                // The scopes keep the map's iteration order and pass through
                // CollectionUtil.compact before becoming an array.
                return CollectionUtil.compact(scopes).toTypedArray()
            }
            2 -> {
                val packageFragment = target as JavaPackageFragment
                val map = HashMap<Any?, Any?>()
                for (entry in (d0_2.B(packageFragment.binaryClassesValue, JavaPackageFragment.delegatedProperties[0]) as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value as h
                    // Each map key is an internal class name and becomes the part's JvmClassName.
                    val partName = JvmClassName.byInternalName(key)
                    val header = value.f()
                    // Header ordinal 2 maps a part to itself and ordinal 5 maps it to its facade;
                    // every other ordinal adds no entry.
                    when (header.a.ordinal) {
                        2 -> map[partName] = partName
                        5 -> {
                            var facadeName: String? = header.f
                            // header.f is kept only for MULTIFILE_CLASS_PART, and a null value
                            // there also leaves the part out of the map.
                            if (header.a != KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) {
                                facadeName = null
                            }
                            if (facadeName != null) {
                                map[partName] = JvmClassName.byInternalName(facadeName)
                            }
                        }
                    }
                }
                return map
            }
            // Returns target unchanged, cast to PackageViewDescriptor.
            3 -> return target as PackageViewDescriptor
            4 -> {
                val classData = target as kotlin.reflect.jvm.internal.e_2
                val jClass = classData.b
                val name: String?
                if (jClass.isAnonymousClass) {
                    name = null
                } else {
                    val classId = classData.D()
                    if (classId.isLocal) {
                        // Local classes: strip the enclosing member prefix from the simple name
                        val simpleName = jClass.simpleName
                        val enclosingMethod = jClass.enclosingMethod
                        if (enclosingMethod != null) {
                            // Example: the simple name "foo$Bar" in method "foo" becomes "Bar"; if
                            // that prefix is absent, substringAfter returns the whole simple name.
                            name = simpleName.substringAfter(enclosingMethod.name + "\$")
                        } else {
                            val enclosingConstructor = jClass.enclosingConstructor
                            name = if (enclosingConstructor != null) {
                                simpleName.substringAfter(enclosingConstructor.name + "\$")
                            } else {
                                // With no enclosing member, the text before the first '$' is used. A
                                // name without '$' is kept whole.
                                simpleName.substringBefore('$')
                            }
                        }
                    } else {
                        // Non-local classes take the short name from their class id.
                        name = classId.getShortClassName().asString()
                    }
                }
                return name
            }
            5 -> {
                val property = target as kotlin.reflect.jvm.internal.r_2
                return kotlin.reflect.jvm.internal.r_2.a_2(property)
            }
            6 -> return (target as JvmBuiltInsCustomizer).a.builtIns.getDefaultType()
            else -> {
                // Any kind above 6, and any negative kind, returns the descriptor's type.
                val type = (target as TypedDescriptor).getType()
                return type
            }
        }
    }
}
