/*
 * Supplies the same value on every call: 1 shl 25, which is 33554432.
 */
package sizing

object ConstantIntSupplier : () -> Int {
    override fun invoke(): Int = 1 shl 25
}
