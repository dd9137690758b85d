/*
 * Drives the extension's functions the way the AIR runtime calls them. setUp gives the AIR
 * activity wrapper a Robolectric Activity, initializes the extension and keeps the function map of
 * a new context. Each test then calls a function by name with one string argument through call.
 * The utils function takes a bare action name and the time function a JSON request; answers are
 * checked by exact value, by pattern, or against the test's own clock.
 */
package com.rallerel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RalleRelUtilsExtensionTest {

    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ordered before initialize and createContext, so the wrapper already holds a live
        // activity when the extension starts.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(activity);
        RalleRelUtilsExtension extension = new RalleRelUtilsExtension();
        extension.initialize();
        context = extension.createContext("");
        functions = context.getFunctions();
    }

    private String call(String name, String arg) throws Exception {
        FREObject result = functions.get(name).call(context, new FREObject[] {FREObject.newObject(arg)});
        // A function that hands back no FREObject reads as null here, which the checks on unknown
        // actions and bad requests rely on.
        return result == null ? null : result.getAsString();
    }

    @Test
    public void utilsAnswersEachAction() throws Exception {
        String utils = RalleRelUtilsContext.UTILS_FUNCTION;
        assertEquals("未知运营商", call(utils, "get_operator"));
        assertTrue(call(utils, "get_network_type").matches("wifi|2G|3G|4G|unknown"));
        // The screen size comes as two digit runs joined by a literal asterisk, such as 480*800.
        assertTrue(call(utils, "get_metris").matches("\\d+\\*\\d+"));
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, call(utils, "get_os_type"));
        assertEquals(android.os.Build.MODEL, call(utils, "get_model"));
        // Without the phone-state permission the IMEI lookup throws and the call answers null.
        assertNull(call(utils, "get_imei"));
        // An empty action gets an explanatory string, while the unknown action below gets null.
        assertEquals("action is null", call(utils, ""));
        assertNull(call(utils, "get_nothing"));
    }

    @Test
    public void timeFunctionAnswersEachType() throws Exception {
        String time = RalleRelUtilsContext.TIME_UTILS_FUNCTION;
        String request = "{\"action\":\"get_system_time\",\"params\":{\"type\":\"%s\"}}";
        // Types 1 and 2 answer a decimal with six and nine fraction digits; type 3 and an empty
        // params object answer whole numbers, each checked within a minute of
        // System.currentTimeMillis.
        assertTrue(call(time, String.format(request, "1")).matches("\\d+\\.\\d{6}"));
        assertTrue(call(time, String.format(request, "2")).matches("\\d+\\.\\d{9}"));
        long millis = Long.parseLong(call(time, String.format(request, "3")));
        assertTrue(Math.abs(millis - System.currentTimeMillis()) < 60000);
        long seconds = Long.parseLong(call(time, "{\"action\":\"get_system_time\",\"params\":{}}"));
        assertTrue(Math.abs(seconds - System.currentTimeMillis() / 1000) < 60);
        // A request without params, or text that is not JSON, answers null.
        assertNull(call(time, "{\"action\":\"get_system_time\"}"));
        assertNull(call(time, "not json"));
    }
}
