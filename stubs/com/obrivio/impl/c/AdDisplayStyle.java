// Stand-in for the Obrivio SDK: the display style a realtime load asks for.
package com.obrivio.impl.c;

public class AdDisplayStyle {
}
