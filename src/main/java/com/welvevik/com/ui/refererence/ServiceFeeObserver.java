/*
 * A class with only a static method; the private constructor stops anyone from creating an
 * instance.
 */
package com.welvevik.com.ui.refererence;

/**
 * Told by the referral success screen when the user returns from it. Nothing in the app listens
 * for that yet, so there is no one to notify.
 */
public final class ServiceFeeObserver {
    private ServiceFeeObserver() {
    }

    public static void notifyObservers() {
    }
}
