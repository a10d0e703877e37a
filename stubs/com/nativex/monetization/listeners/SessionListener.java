// Stand-in for NativeX's SessionListener: told how creating a session ended.
package com.nativex.monetization.listeners;

public interface SessionListener {

    void createSessionCompleted(boolean success, boolean isSecondary, String message);
}
