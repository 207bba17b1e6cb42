/*
 * A documented marker annotation, kept in compiled classes but hidden from reflection.
 */
package app.result2

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class ApiInternalMarker
