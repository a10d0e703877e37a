// Stand-in for the Obrivio SDK: where a resolved click route is reported.
package com.obrivio.impl.f;

import com.obrivio.impl.e.ClickResult;

public interface RouteListener {
    void onRouteResult(ClickResult result, boolean exit);
}
