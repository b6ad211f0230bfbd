package j.a.a

/** A node of a lock-free linked list (kotlinx.coroutines' internal LockFreeLinkedListNode). */
open class g
