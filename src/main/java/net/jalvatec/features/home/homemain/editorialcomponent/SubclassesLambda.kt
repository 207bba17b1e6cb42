package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.lazy.layout.l1_2
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl
import net.jalvatec.commons.designsystem.newDs.components.melnenia.item.MelneNiaItemData

/**
 * kind picks the branch: 0 applies first to second, 1 lists the subclasses of the KClassImpl in
 * first, any other value passes second to first as MelneNiaItemData.
 */
class SubclassesLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as (Any?) -> Any?).invoke(second)
                return Unit
            }

            1 -> {
                val kClass = first as KClassImpl<*>
                val data = second as KClassImpl<*>.Data
                val jClass = kClass.jClass
                val loader = yw.f_2.d(jClass)
                val metadata = (data.c as Lazy<*>).value as bx.d_2?
                if (metadata != null) {
                    // Resolve the class names recorded in the metadata, skipping those that cannot be loaded
                    val subclasses = ArrayList<KClass<*>>()
                    for (name in metadata.l as ArrayList<String>) {
                        val loaded = nw.e0_2.h(loader, l1_2.L(name), 0)
                        val kotlinClass = loaded?.kotlin
                        if (kotlinClass != null) {
                            subclasses.add(kotlinClass)
                        }
                    }
                    return subclasses
                }
                // Without metadata, ask the Java class through the cached reflection methods
                val predicateMethod = yw.b_2.a().a
                val matches = if (predicateMethod == null) null else predicateMethod.invoke(jClass) as Boolean
                // A missing method and a false result are treated alike: both give an empty list.
                if (matches != true) {
                    return emptyList<KClass<*>>()
                }
                val classesMethod = yw.b_2.a().b
                val classes = if (classesMethod == null) null else classesMethod.invoke(jClass) as Array<Class<*>>
                // A null result from the second method also yields an empty list rather than an
                // error.
                if (classes == null) {
                    return emptyList<KClass<*>>()
                }
                // Sized to the array, since every entry is converted with no filtering.
                val subclasses = ArrayList<KClass<*>>(classes.size)
                for (cls in classes) {
                    subclasses.add(cls.kotlin)
                }
                return subclasses
            }

            else -> {
                (first as (MelneNiaItemData) -> Any?).invoke(second as MelneNiaItemData)
                return Unit
            }
        }
    }
}
