/*
 * Checks start-up behaviour: the settings applied when the app starts, which screen login opens
 * for each saved state, and the version check that stores the published version and opens the
 * update screen. Each test starts from SdkTestCase's fresh app and platform.
 */
package com.tormetra.android.ledu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.sdkserver.SdkServer;
import com.tormetra.android.ledu.gamesdk.ui.LeduAutoLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSwitchAccountActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduVersionUpdateActivity;
import com.tormetra.android.ledu.gamesdk.util.PreferenceUtils;
import com.tormetra.android.ledu.gamesdk.util.UpdateManager;
import com.u8.sdk.LeduSDK;

import org.junit.Test;

public class StartTest extends SdkTestCase {

    @Test
    public void appStartAppliesTheSettings() {
        assertEquals("1001", LeduGameSdkApplication.getParamsMap().get("game_id"));
        assertEquals("gamesecret1001", LeduGameSdkApplication.getParamsMap().get("game_secret"));
        LeduAppInfo settings = platform().getMdGameSdkSettings();
        // These expectations follow the app's settings, so changing those settings means changing
        // the values here.
        assertEquals(18, settings.getScreenOrientation());
        assertTrue(settings.isNeedToolbar() && settings.isNeedTourist() && settings.isNeedReyun());
    }

    @Test
    public void loginOpensTheScreenForTheSavedState() throws Exception {
        LeduSDK.getInstance().login();
        assertEquals(LeduLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The activation flag is set once the init request has answered, so waiting for it makes
        // the QQ app id check below see the applied answer.
        await(() -> (Boolean) PreferenceUtils.getValue(app, "LeduSDKActivate", false));
        // the init answer is applied: the QQ app id comes unwrapped from the server's settings
        assertEquals(SdkServer.config().get("qq_app"), platform().getQQAppId());

        // A saved uuid, with nobody marked logged in, sends login to the auto-login screen. Once
        // the user info is marked logged in, login opens the switch-account screen instead.
        PreferenceUtils.putValue(app, "uuid", "u1");
        LeduSDK.getInstance().login();
        assertEquals(LeduAutoLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        platform().getUserInfo().setLogin(true);
        LeduSDK.getInstance().login();
        assertEquals(LeduSwitchAccountActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void updateCheckKeepsTheVersionAndOpensTheUpdateScreen() throws Exception {
        // SdkServer.publishVersion returns the download url, which the platform's stored version
        // info must carry after the check.
        String url = SdkServer.publishVersion(2, "1.1.0", false, "fixes");
        // The check runs from the game activity. Its answer is both stored in the platform and
        // used to open the update screen.
        new UpdateManager(game).checkUpdate(false);
        assertEquals(LeduVersionUpdateActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(url, platform().getVersionInfo().getUrl());
        assertEquals("1.1.0", platform().getVersionInfo().getTitle());
    }
}
