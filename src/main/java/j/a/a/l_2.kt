package j.a.a

/** Wraps the node that follows a removed node (kotlinx.coroutines' internal Removed). */
class l_2(@JvmField val a_5: g)
