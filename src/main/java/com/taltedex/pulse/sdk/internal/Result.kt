/*
 * Two-case result type: Ok carries a value and Err carries an error.
 */
package com.taltedex.pulse.sdk.internal

sealed class Result<out T, out E> {
    data class Ok<T>(val value: T) : Result<T, Nothing>()
    data class Err<E>(val error: E) : Result<Nothing, E>()
}
