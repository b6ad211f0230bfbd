/*
 * Lifecycle owner that also exposes an OnBackPressedDispatcher through c().
 */
package l.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface c_2 extends LifecycleOwner {
    OnBackPressedDispatcher c();
}
