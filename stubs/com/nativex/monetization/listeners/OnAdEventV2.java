// Stand-in for NativeX's OnAdEventV2: told each ad event of a placement.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

public interface OnAdEventV2 {

    void onEvent(AdEvent event, AdInfo adInfo, String message);
}
