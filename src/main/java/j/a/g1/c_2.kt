package j.a.g1

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object c_2 {

  // The context for the main looper; any failure leaves it null.
  @JvmField val handlerContext: HandlerDispatcher?

  init {
    handlerContext = runCatching {
      val mainHandler = a(Looper.getMainLooper(), async = true)
      mainHandler.asCoroutineDispatcher("Main")
    }.getOrNull()
  }

  @JvmStatic
  fun a(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    // From API 28 the static createAsync exists, so it is invoked with a null receiver.
    if (Build.VERSION.SDK_INT >= 28) {
      val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      return method.invoke(null, looper) as Handler
    }

    val constructor = try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
      )
    } catch (_: NoSuchMethodException) {
      // Constructor with the async flag is absent. Fall back to the plain constructor.
      return Handler(looper)
    }

    // The third argument true makes posted messages asynchronous, so sync barriers do not hold
    // them back.
    return constructor.newInstance(looper, null, true)
  }
}
