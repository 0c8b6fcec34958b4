/*
 * Loads the shared game configuration once, as the Android process creates its Application.
 */
package org.egret.java.MahjongAndroid;

import android.app.Application;

/**
 * 应用入口，启动时加载游戏配置
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Config.getInstance().init(this);
    }
}
