package j.a.a

object f {
    @JvmField
    val a: Any = m_2("CONDITION_FALSE")

    // Returns the node held by a wrapper reference, else the reference itself as a node.
    @JvmStatic
    fun a(ref: Any?): g = ((ref as? l_2)?.a_5 ?: ref) as g
}
