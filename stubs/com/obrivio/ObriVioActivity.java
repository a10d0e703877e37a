// Stand-in for the Obrivio SDK's click activity: shows a TitleView while the offer's click route resolves, then
// opens where it ended and closes.
package com.obrivio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrivio.impl.c.AdUrlBuilder;
import com.obrivio.impl.e.ClickResult;
import com.obrivio.impl.f.ClickHandler;
import com.obrivio.impl.f.RouteListener;
import com.obrivio.impl.view.TitleView;

public class ObriVioActivity extends Activity implements RouteListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TitleView(this));
        Intent intent = getIntent();
        ClickResult click = new ClickResult(intent.getStringExtra("camp_id"), intent.getStringExtra("pkg"),
                intent.getStringExtra("click_url"), 0L, intent.getStringExtra("extra"));
        ClickHandler.handleClick(this, click, this, false);
    }

    @Override
    public void onRouteResult(ClickResult result, boolean exit) {
        AdUrlBuilder.handleRoute(this, result);
        finish();
    }
}
