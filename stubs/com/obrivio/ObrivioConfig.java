// Stand-in for the Obrivio SDK's build flags: a release build, not the logging test build.
package com.obrivio;

public class ObrivioConfig {
    public static final boolean IS_LOG = false;
}
