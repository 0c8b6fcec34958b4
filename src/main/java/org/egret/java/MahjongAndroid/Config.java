/*
 * Loads game settings from the bundled config.properties asset into one process-wide instance and
 * exposes them through getters. Callers get the instance with getInstance and must call init with
 * a Context before reading values; until then every field except trackName is null or false. An
 * unreadable asset kills the process, while a blank minor config URL makes init throw. Only
 * disableNativeRender and trackName can change after init.
 */
package org.egret.java.MahjongAndroid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.Properties;

import org.egret.java.MahjongAndroid.utils.AppUtil;

/**
 * 游戏配置信息
 */
public final class Config {
    private static final String TAG = "Config";
    private static Config instance;
    private Context mContext;
    private Properties mProperties;

    private String localGameId;
    private String bundleId;
    private String configUrlMinor;
    private boolean isPublished;
    private String gameVersion;
    private boolean hideMenu;
    private String buglyAppid;
    private String adjustAppToken;
    private boolean disableNativeRender;
    private String aiHelpAppKey;
    private String aiHelpAppDomain;
    private String aiHelpAppId;
    private String sha1Sign;
    /**
     * Starts as an empty string and is never touched by init, so a value set before init survives
     * it.
     */
    private String trackName = "";

    private Config() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; init itself is not
     * synchronized.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        mProperties = new Properties();
        try {
            // Try-with-resources closes the stream before the values are parsed; an IOException
            // from open or load lands in the catch below.
            try (InputStream in = context.getAssets().open("config.properties")) {
                mProperties.load(in);
            }
            localGameId = mProperties.getProperty("local_game_id", "0");
            bundleId = mProperties.getProperty("bundle", "default");
            // For example, bundle "mahjong" with an app version name of 1.2.0 becomes
            // "mahjong_1.2.0"; a missing key keeps "default" with no suffix.
            if (!"default".equals(bundleId)) {
                // 版本号使用app版本号
                bundleId += "_" + AppUtil.getVersionName(mContext);
            }
            String urlMinor = mProperties.getProperty("get_config_url_minor", "");
            // 检查地址
            if (TextUtils.isEmpty(urlMinor)) {
                // InvalidParameterException is unchecked, so it escapes init instead of reaching
                // the IOException handler, and every field assigned after this point stays unset.
                throw new InvalidParameterException("获取次要config的地址失败，请检查配置");
            }
            configUrlMinor = urlMinor;
            // A missing key counts as published, but only the exact text "1" is true, so "true" or
            // "yes" gives false; hide_menu likewise needs "1" and defaults to false.
            isPublished = mProperties.getProperty("published", "1").equals("1");
            gameVersion = mProperties.getProperty("game_version", "");
            hideMenu = mProperties.getProperty("hide_menu","0").equals("1");
            // Ends with a slash so callers can append a game directory name directly.
            preloadPath = context.getFilesDir().getAbsolutePath() + "/egretGames/";

            tdTag = mProperties.getProperty("td_tag", "");
            tdGaKey = mProperties.getProperty("td_ga_key", "");
            tdAdKey = mProperties.getProperty("td_ad_key", "");
            buglyAppid = mProperties.getProperty("bugly_appid", "");
            adjustAppToken = mProperties.getProperty("adjust_app_token", "");
            // Reset on every init, which discards any earlier setDisableNativeRender call.
            disableNativeRender = false;
            aiHelpAppKey = mProperties.getProperty("ai_help_app_key", "");
            aiHelpAppDomain = mProperties.getProperty("ai_help_app_domain", "");
            aiHelpAppId = mProperties.getProperty("ai_help_app_id", "");
            sha1Sign = mProperties.getProperty("sign", "");
        }catch (IOException e) {
            Log.e(TAG, "读取配置文件失败：", e);
            // Ends the process instead of returning, so no caller ever sees a partly filled config
            // after a read failure.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public String getLocalGameId() {
        return localGameId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getConfigUrlMinor() {
        return configUrlMinor;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public boolean isHideMenu() {
        return hideMenu;
    }

    private String preloadPath;
    public String getPreloadPath() { return preloadPath; }

    private String tdTag;
    public String getTdTag() {
        return tdTag;
    }

    private String tdGaKey;
    public String getTdGaKey() {
        return tdGaKey;
    }

    private String tdAdKey;
    public String getTdAdKey() {
        return tdAdKey;
    }

    public String getBuglyAppid() {
        return buglyAppid;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    public boolean isDisableNativeRender() {
        return disableNativeRender;
    }

    public void setDisableNativeRender(boolean disableNativeRender) {
        this.disableNativeRender = disableNativeRender;
    }

    public String getAiHelpAppKey() {
        return aiHelpAppKey;
    }

    public String getAiHelpAppDomain() {
        return aiHelpAppDomain;
    }

    public String getAiHelpAppId() {
        return aiHelpAppId;
    }

    public String getSha1Sign() {
        return sha1Sign;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        // Null is stored as an empty string, so getTrackName never returns null.
        this.trackName = null == trackName ? "" : trackName;
    }
}
