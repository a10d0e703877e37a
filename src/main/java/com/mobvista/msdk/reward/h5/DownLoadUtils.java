/*
 * Declares an empty final class with no members.
 */
package com.mobvista.msdk.reward.h5;

public final class DownLoadUtils {
}
