/*
 * Describes a reflected parameter by its type, raw annotations, optional name and vararg flag. Raw
 * annotations are converted through AnnotationUtils on every access rather than once.
 */
package app.reflect

import app.reflect.annotations.AnnotationUtils
import app.reflect.name.FqName
import app.reflect.name.Name
import app.reflect.structure.KotlinAnnotation
import app.reflect.structure.ValueParameter

class ReflectValueParameter(
    override val type: JavaType,
    val reflectAnnotations: Array<Annotation>,
    val nameString: String?,
    override val isVararg: Boolean,
) : JavaElement(), ValueParameter {
    override val annotations: Collection<KotlinAnnotation>
        get() = AnnotationUtils.getAnnotations(reflectAnnotations)

    override fun findAnnotation(fqName: FqName): KotlinAnnotation? =
        AnnotationUtils.findAnnotation(reflectAnnotations, fqName)

    /**
     * A null nameString gives a null name.
     */
    override val name: Name?
        get() = nameString?.let { Name.fromString(it) }

    /**
     * Prints as "vararg x: type", and the name prints as null when it is absent.
     */
    override fun toString(): String = "${ReflectValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
}
