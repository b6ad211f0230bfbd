/*
 * Holds one string and gives it back unchanged from toString.
 */
package j.a.a

/** A named marker value (kotlinx.coroutines' internal Symbol); its text is its name. */
class m_2(@JvmField val symbol: String) {
    override fun toString(): String = symbol
}
