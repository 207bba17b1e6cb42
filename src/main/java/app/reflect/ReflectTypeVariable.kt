/*
 * Wraps a Java TypeVariable as a type parameter and exposes its name, bounds and annotations.
 * Equality and hashing follow the wrapped variable, so two wrappers of the same variable are
 * equal.
 */
package app.reflect

import app.reflect.annotations.AnnotationUtils
import app.reflect.name.FqName
import app.reflect.name.Name
import app.reflect.structure.AnnotatedDeclaration
import app.reflect.structure.KotlinAnnotation
import app.reflect.structure.TypeParameterMarker
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectTypeVariable(val typeVariable: TypeVariable<*>) :
    JavaElement(), AnnotatedDeclaration, TypeParameterMarker {
    override val upperBounds: Collection<JavaClassifierType>
        get() {
            // A lone Object bound is reported as no bounds: plain T gives an empty list, while T
            // extends Number gives one entry.
            val types = typeVariable.bounds.map(::JavaClassifierType)
            // Zero or several bounds are returned as they are, since singleOrNull gives null for
            // them.
            val object_ = types.singleOrNull()?.type ?: return types
            return if (object_ == Any::class.java) emptyList() else types
        }

    /**
     * Annotations exist only when the variable is an AnnotatedElement; otherwise the list is
     * empty, and findAnnotation below returns null.
     */
    override val annotations: Collection<KotlinAnnotation>
        get() = (typeVariable as? AnnotatedElement)?.declaredAnnotations
            ?.let { AnnotationUtils.getAnnotations(it) } ?: emptyList()

    override fun findAnnotation(fqName: FqName): KotlinAnnotation? =
        (typeVariable as? AnnotatedElement)?.declaredAnnotations
            ?.let { AnnotationUtils.findAnnotation(it, fqName) }

    override val name: Name?
        get() = Name.identifier(typeVariable.name)

    override fun equals(other: Any?): Boolean = other is ReflectTypeVariable &&
            typeVariable == other.typeVariable

    override fun hashCode(): Int = typeVariable.hashCode()

    override fun toString(): String = "${ReflectTypeVariable::class.java.name}: $typeVariable"
}
