/*
 * Bundles several unrelated computations behind one no-argument function, picking the work by kind
 * and casting target to the type that kind expects. A kind paired with a target of another type
 * fails with ClassCastException when invoked. Results range from a Cipher and a Koin-resolved
 * UrlConfig to reflection lookups. Kind 2 changes view state and returns Unit.
 */
package app.crypto

import co.cytadex.general.utils.UrlConfig
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.profile.presentation.fragments.password.PasswordFragment
import co.cytadex.profile.presentation.state.PasswordViewState
import javamodel.JavaMember
import javax.crypto.Cipher
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.d_2
import kotlin.reflect.jvm.internal.e_2
import kotlin.reflect.jvm.internal.n_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.b_2
import kotlinx.coroutines.d0_2
import modules.ModuleContent
import modules.ModuleLookup
import player.koin.KoinAccess
import player.koin.ScopedKoinAccess
import reflectsupport.ReflectConversions
import reflectsupport.ReflectLookup
import scopes.DescriptorScope
import scopes.KindFilter
import scoping.ScopeHolder

class LazyFactory(
    val target: Any?, val kind: Int
) : () -> Any? {
    /**
     * Each call redoes the work of its kind, and no result is cached in this class.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            // Target is a transformation name, and each call creates a new Cipher.
            0 -> Cipher.getInstance((target as String))
            1 -> {
                val component: Any = target as TelevisionPlayController
                // Uses the component's own scope when it has one, otherwise the Koin root scope.
                val scope = if (component is ScopedKoinAccess) component.getScope()
                else (KoinAccess.Default.koin().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
                scope.get(UrlConfig::class, null, null)
            }
            2 -> {
                val state = (target as PasswordFragment).passwordProfileViewModel.state
                val ps: PasswordViewState = state.value
                // Keeps the first two fields and clears the third.
                state.value = ps.copy(ps.component1(), ps.component2(), null)
                Unit
            }
            3 -> {
                val va = target as a_2
                // Keeps members whose isIncluded is set; associateBy keys them by name, and for a
                // repeated name the later member wins.
                val list = mutableListOf<JavaMember>()
                for (q in va.o.members()) {
                    if (q.isIncluded) list += q
                }
                list.associateBy { it.name }
            }
            4 -> {
                val kde = target as b_2
                kde.o(KindFilter.DEFAULT)
            }
            5 -> {
                val kde = target as d_2
                ReflectConversions.convert(kde.q())
            }
            6 -> {
                val kde = target as e_2
                val memberScope = kde.descriptor.staticScope
                kde.q(memberScope, KDeclarationContainerImpl.MemberBelonginess.INHERITED)
            }
            7 -> {
                val kde = target as KDeclarationContainerImpl
                ReflectLookup.resolve(kde.e())
            }
            8 -> {
                val n = target as n_2
                n.y()
            }
            9 -> {
                val f = target as ScopeHolder
                (f.factory.invoke(f.input) as DescriptorScope)
            }
            else -> {
                // Any other kind, including negatives or values above 9, lands here and expects a
                // ModuleLookup.
                val kn = target as ModuleLookup
                val owner = kn.owner
                owner.checkReady()
                val m = owner.content.value as ModuleContent
                val pf = d0_2.G(m, kn.key)
                pf
            }
        }
    }
}
