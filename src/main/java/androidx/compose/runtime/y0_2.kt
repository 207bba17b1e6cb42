/*
 * Picks its behavior from the kind number a and casts the captured target b to whatever that kind
 * needs. Kind 0 scales a number down by 1,000,000 for a Long function; kind 1 resolves a class id
 * to a DeserializedClassDescriptor or null; kind 2 reads a list element and returns null; kind 3
 * maps type arguments to qualified entries; other kinds call b on the argument with the string
 * target.
 */
package androidx.compose.runtime

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class y0_2(target: Any?, kind: Int) : (Any?) -> Any? {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    override fun invoke(argument: Any?): Any? {
        val target = b
        return when (a) {
            0 -> {
                // Integer division truncates, so 2,500,000 becomes 2 and 999,999 becomes 0.
                val value = (argument as Number).toLong()
                (target as (Long) -> Any?).invoke(value / 1000000L)
            }
            1 -> {
                val deserializer = target as fy.i_2
                val key = argument as fy.i_2.a_2
                val classId = key.a
                val components = deserializer.a
                // Registered class factories take precedence over deserialization.
                for (factory in components.k) {
                    val created = factory.c(classId)
                    if (created != null) {
                        return created
                    }
                }
                // Ids in fy.i_2.c are never deserialized here, though a factory above may still
                // supply them.
                if (fy.i_2.c.contains(classId)) {
                    return null
                }
                // Class data carried by the key wins over a lookup through components.d; a miss on
                // both gives null.
                val classData = key.b ?: components.d.q0(classId) ?: return null
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val sourceElement = classData.d
                val outerClassId = classId.e()
                val context: fy.m_2
                if (outerClassId == null) {
                    // Top-level class: pick the package fragment that declares it.
                    val fragment = kotlinx.coroutines.d0_2.G(components.f, classId.a).firstOrNull {
                        // Fragments that are not fy.p_2 pass; an fy.p_2 passes only if its n().m()
                        // names contain classId.f(). The first fragment to pass is used.
                        val candidate = it as sw.u_2
                        candidate !is fy.p_2 || (candidate.n() as hy.n_2).m().contains(classId.f())
                    } as sw.u_2? ?: return null
                    val typeTable = classProto.C0()
                    val versionRequirementTable = classProto.E0()
                    context = components.a(
                        fragment,
                        nameResolver,
                        qx.h(typeTable),
                        qx.j_2.a_2.a(versionRequirementTable),
                        metadataVersion,
                        null
                    )
                } else {
                    // Nested class: reuse the context of its deserialized outer class.
                    val outerClass = deserializer.a(outerClassId, null) as? DeserializedClassDescriptor ?: return null
                    // The outer class is resolved first through deserializer.a; a result that is
                    // not a DeserializedClassDescriptor, or a name missing from J0().m(), gives
                    // null.
                    if (!outerClass.J0().m().contains(classId.f())) {
                        return null
                    }
                    context = outerClass.l
                }
                DeserializedClassDescriptor(context, classProto, nameResolver, metadataVersion, sourceElement)
            }
            2 -> {
                val index = (argument as Number).toInt()
                (target as List<*>)[index]
                null
            }
            3 -> {
                val signatureParts = target as nx.a_2
                val typeAndDefaults = argument as nx.a_2.a_3
                val defaultQualifiers = typeAndDefaults.b
                val type = typeAndDefaults.a
                val parts = signatureParts as nx.e0_2
                // With parts.e set, a non-null type must be a jy.z_2 or an
                // IllegalArgumentException is thrown, and a kx.g_2 type yields null.
                if (parts.e && type != null) {
                    if (type !is jy.z_2) {
                        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                    }
                    if (type is kx.g_2) {
                        return null
                    }
                }
                if (type == null) {
                    return null
                }
                val typeSystem = ky.h.a
                val constructor = typeSystem.e0(type) ?: return null
                val parameters = ky.a_2.a_3.p(constructor) as Iterable<*>
                val arguments = ky.a_2.a_3.n(type) as Iterable<*>
                // zip stops at the shorter list, so three parameters and two arguments give two
                // entries. An argument with no type from r() keeps only the default qualifiers.
                parameters.zip(arguments) { parameterItem, argumentItem ->
                    val typeArgument = argumentItem as my.g_2
                    val parameter = parameterItem as my.i_2
                    val argumentType = ky.a_2.a_3.r(typeSystem, typeArgument)
                    if (argumentType == null) {
                        nx.a_2.a_3(null, defaultQualifiers, parameter)
                    } else {
                        val qualifiers = parts.e().b(defaultQualifiers, argumentType.annotations)
                        nx.a_2.a_3(argumentType, qualifiers, parameter)
                    }
                }
            }
            else -> {
                val name = target as String
                val function = argument as nx.d0_2.a_2.a_3
                // Both trailing arguments are nx.w_2.b; the call's result is dropped and Unit
                // returned.
                function.b(name, nx.w_2.b, nx.w_2.b)
                Unit
            }
        }
    }
}
