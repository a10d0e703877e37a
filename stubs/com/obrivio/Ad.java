// Stand-in for the Obrivio SDK: one native ad.
package com.obrivio;

public interface Ad {
    String getIcon();
}
