package com.facebook;

/**
 * The app's listener for the consent flow's dismissal and the manager's initialisation; the SDK
 * reports both to the app's AppApplication.
 */
public final class m {
}
