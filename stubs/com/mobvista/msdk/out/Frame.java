// Stand-in for the MobVista SDK: a frame of several ads, which nothing here reads.
package com.mobvista.msdk.out;

public class Frame {
}
