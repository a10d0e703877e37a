// Stand-in for the Obrivio SDK: how a request's clicks are resolved.
package com.obrivio.impl.c;

public enum ClickMode {
    REALTIME
}
