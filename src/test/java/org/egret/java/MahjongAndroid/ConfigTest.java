/*
 * Checks the singleton game configuration under Robolectric, which creates the real application,
 * so its startup loading has already run before each test. Most tests then call init again with a
 * context whose assets are replaced, feeding it hand-written properties text. Every init works on
 * the same instance that the started app filled.
 */
package org.egret.java.MahjongAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Process;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Config config = Config.getInstance();

    /**
     * Wraps the real application so that only getAssets changes, while calls such as getFilesDir
     * still reach the app.
     */
    private Context withAssets(AssetManager assets) {
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    /**
     * Only config.properties is stubbed; the text becomes ISO-8859-1 bytes, one byte per
     * character.
     */
    private Context withConfig(String properties) throws IOException {
        AssetManager assets = mock(AssetManager.class);
        when(assets.open("config.properties"))
                .thenReturn(new ByteArrayInputStream(properties.getBytes(StandardCharsets.ISO_8859_1)));
        return withAssets(assets);
    }

    @Test
    public void startedAppHoldsShippedSettings() {
        assertEquals("http://localhost:8080/config", config.getConfigUrlMinor());
        assertEquals("mahjong_1.2.0", config.getBundleId());
        assertEquals(app.getFilesDir().getAbsolutePath() + "/egretGames/", config.getPreloadPath());
    }

    @Test
    public void defaultBundleGetsNoVersion() throws IOException {
        // The minor URL is supplied so that init does not throw; the bundle is returned as
        // default, with no version suffix added.
        config.init(withConfig("bundle=default\nget_config_url_minor=http://localhost/c\n"));
        assertEquals("default", config.getBundleId());
    }

    @Test
    public void missingOrEmptyMinorUrlThrowsAndLeavesLaterKeysUnread() throws IOException {
        // Covers both a missing key and a key whose value is empty.
        for (String minor : new String[] {"", "get_config_url_minor=\n"}) {
            Context context = withConfig("local_game_id=7\npublished=0\n" + minor);
            assertThrows(InvalidParameterException.class, () -> config.init(context));
            // After the throw, local_game_id already reads 7, yet isPublished stays true even
            // though the text says published=0.
            assertEquals("7", config.getLocalGameId());
            assertTrue(config.isPublished());
        }
    }

    @Test
    public void unreadableConfigKillsProcess() {
        // The system asset manager is used in place of the app's assets; the test expects a kill,
        // which ShadowProcess records instead of ending the test run.
        config.init(withAssets(Resources.getSystem().getAssets()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
