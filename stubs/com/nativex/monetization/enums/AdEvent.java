// Stand-in for NativeX's AdEvent: what happened to an ad of a placement.
package com.nativex.monetization.enums;

public enum AdEvent {
    FETCHED,
    NO_AD,
    ALREADY_FETCHED,
    BEFORE_DISPLAY,
    ALREADY_SHOWN,
    DISMISSED,
    ERROR
}
