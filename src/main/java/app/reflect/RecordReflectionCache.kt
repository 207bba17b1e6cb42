/*
 * Looks up, once, the Class methods for sealed classes and records so callers can invoke them
 * reflectively. If the JDK lacks any one of them, all four are stored as null.
 */
package app.reflect

import java.lang.reflect.Method

object RecordReflectionCache {
    var cache: RecordReflectionMethods? = null

    /**
     * Fills the cache on the first call and returns the same holder after that. A failed lookup is
     * cached too, so the methods are never looked up again.
     */
    fun getInstance(): RecordReflectionMethods {
        if (cache == null) {
            cache = try {
                RecordReflectionMethods(
                    isSealedMethod = Class::class.java.getMethod("isSealed"),
                    getPermittedSubclassesMethod = Class::class.java.getMethod("getPermittedSubclasses"),
                    isRecordMethod = Class::class.java.getMethod("isRecord"),
                    getRecordComponentsMethod = Class::class.java.getMethod("getRecordComponents"),
                )
            } catch (e: NoSuchMethodException) {
                // The running JDK lacks these Class methods.
                RecordReflectionMethods(
                    isSealedMethod = null,
                    getPermittedSubclassesMethod = null,
                    isRecordMethod = null,
                    getRecordComponentsMethod = null,
                )
            }
        }
        return cache!!
    }

    /**
     * The four methods are either all set or all null, because they come from one try block.
     */
    class RecordReflectionMethods(
        val isSealedMethod: Method?,
        val getPermittedSubclassesMethod: Method?,
        val isRecordMethod: Method?,
        val getRecordComponentsMethod: Method?,
    )
}
