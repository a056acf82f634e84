/*
 * Stand-in for the engine's misc library (not served by any registry): a value of one of two types.
 */
package fenrador.misc

sealed class Either<out L, out R> {
    fun <T> fold(left: (L) -> T, right: (R) -> T): T = when (this) {
        is Left -> left(value)
        is Right -> right(value)
    }
}

data class Left<out L>(val value: L) : Either<L, Nothing>()

data class Right<out R>(val value: R) : Either<Nothing, R>()
