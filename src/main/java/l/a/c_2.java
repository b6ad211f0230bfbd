package l.a;

import androidx.activity.OnBackPressedDispatcher;

import l.q.m_2;

public interface c_2 extends m_2 {
    /**
     * Implementers return their OnBackPressedDispatcher from c().
     */
    OnBackPressedDispatcher c();
}
