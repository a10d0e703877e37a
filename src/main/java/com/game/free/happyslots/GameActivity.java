package com.game.free.happyslots;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.game.free.common.locker.LockScreenService;
import com.game.free.happyslots.Other.AdScheduler;
import com.game.free.happyslots.Other.common.NotificationHelper;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AdStatistics;
import com.game.free.happyslots.Util.AppStrings;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
    private Handler messageHandler;
    private AdScheduler adScheduler = null;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdConfig.activity = this;
        this.adScheduler = new AdScheduler();
        this.adScheduler.init();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), LockScreenService.class);
        SharedPreferences.Editor edit = getSharedPreferences("login_setting", MODE_PRIVATE).edit();
        edit.putString("isLockScreen", "1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            edit.apply();
        } else {
            edit.commit();
        }
        startService(intent);
        this.messageHandler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        String marketUrl = "market://details?id=" + GameActivity.this.getPackageName();
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse(marketUrl));
                        GameActivity.this.startActivity(marketIntent);
                        break;
                    case 3:
                        AdConfig.adMode = message.arg1;
                        AdConfig.messageArg2 = message.arg2;
                        GameActivity.this.adScheduler.showAd();
                        break;
                    case 4:
                        AdConfig.adMode = message.arg1;
                        AdConfig.messageArg2 = message.arg2;
                        GameActivity.this.adScheduler.preloadBanners();
                        break;
                }
                super.handleMessage(message);
            }
        };
        AdConfig.handler = this.messageHandler;
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setScenarioType(AdConfig.activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
        Adjust.onCreate(new AdjustConfig(AdConfig.activity, AppStrings.getString(""), "production"));
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
        NotificationHelper.show(this, getString(R.string.app_name), "lucky ! lucky ! More coins have coming!");
    }

    @Override
    public void setCocosView(Cocos2dxGLSurfaceView cocos2dxGLSurfaceView) {
        setContentView(2130903095);
        ((RelativeLayout) findViewById(2131230973)).addView(cocos2dxGLSurfaceView);
        System.out.println("txc:setCocosView--初始化");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return cocos2dxGLSurfaceView;
    }

    @Override
    protected void onResume() {
        AdStatistics.start();
        this.adScheduler.refreshAll();
        super.onResume();
    }

    @Override
    protected void onPause() {
        AdStatistics.stop();
        this.adScheduler.disableAllClicks();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.adScheduler.releaseAll();
        super.onDestroy();
    }
}
