/*
 * One-argument function that switches on kind to reinterpret captured and items. The four-argument
 * constructor fixes kind 1, keeping the type constructor as captured and the arguments list as
 * items; attributes and nullable are not stored.
 */
package co.cytadex.product.presentation.fragments.product

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.OverridingStrategy
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

// Kinds 0 and 3 look up a list item by index, kind 1 refines a type descriptor, kind 2 reports an inheritance conflict.
@Suppress("UNCHECKED_CAST")
class ProductMultiLambda(
    val kind: Int,
    val captured: Any?,
    val items: Any?,
) : (Any?) -> Any? {
    constructor(
        typeConstructor: TypeConstructor,
        arguments: List<*>,
        attributes: TypeAttributes,
        nullable: Boolean,
    ) : this(1, typeConstructor, arguments)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 and the other kinds behave the same: the handler receives the index and
                // items[index], and its result is returned.
                val index = (p1 as Number).toInt()
                (captured as (Int, Any?) -> Any?).invoke(index, (items as List<*>)[index])
            }

            1 -> {
                val typeConstructor = captured as TypeConstructor
                val refiner = p1 as KotlinTypeRefiner
                val descriptor = typeConstructor.declarationDescriptor
                // A type constructor without a declaration descriptor refines nothing. Kind 1
                // returns null either way and drops refineDescriptor's result.
                if (descriptor != null) {
                    refiner.refineDescriptor(descriptor)
                }
                null
            }

            2 -> {
                // p1 is the second member and items the first, so inheritanceConflict receives
                // them in that order.
                val second = p1 as CallableMemberDescriptor
                val strategy = captured as OverridingStrategy
                val first = items as CallableMemberDescriptor
                strategy.inheritanceConflict(first, second)
                Unit
            }

            else -> {
                val index = (p1 as Number).toInt()
                (captured as (Int, Any?) -> Any?).invoke(index, (items as List<*>)[index])
            }
        }
}
