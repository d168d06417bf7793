package com.daldelia.sdk.base;

/**
 * A result handed back by the SDK: to init waiters, to dialogs, and to the app's ad-event listener.
 */
public interface _Callback {
    /**
     * Init waiters get Boolean true, dialogs give null, and the app's listener gets a String
     * event.
     */
    void OnResult(Object result);
}
