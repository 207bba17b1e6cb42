package callback

/**
 * A listener of values of type T, as the observer interfaces take it (nothing calls one yet).
 */
interface Observer<T>
