/*
 * Checks the splash screen's choice of the next screen and the settings it saves from the backend,
 * then the intro pager and the countdown screen, both of which lead to the main screen. Each test
 * builds one activity with setup() and uses nextStarted to wait for the intent it starts, because
 * the splash work finishes asynchronously. The splash's choice depends on the isFirstOpen
 * preference, which the last intro page writes.
 */
package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start flow: splash (config, service info, silent login), intro pages on a first start, the
 * countdown after, each opening the main screen with the extras it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends BackendTest {

    /**
     * Polls until an intent has been started; the one-element array lets the lambda keep the
     * intent it popped, since getNextStartedActivity removes it from the queue.
     */
    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static SharedPreferencesUtil sp() {
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartStoresTheConfigAndOpensTheIntroPages() {
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        Intent next = nextStarted(splash);

        assertEquals(AdvertisingPageActivity_.class.getName(), next.getComponent().getClassName());
        // Values from the backend's config answer; the error test below finds the built-in
        // defaults under the same keys instead.
        assertTrue(sp().getAttribute("commodityClass").contains("食品"));
        assertTrue(sp().getAttribute("brokerageDeploy").contains("0.3"));
        // -1 is returned when the key is missing, so reading 0 shows the flag was actually
        // written.
        assertEquals(0, sp().getAttributeInt("isOpenAliyunSms", -1));
        // Service info comes from a separate request and may land after the next screen has
        // started, hence its own wait.
        await(() -> sp().getAttribute("serviceInfo").contains("lxservice"));
    }

    @Test
    public void anErrorAnswerLeavesTheBuiltInDefaults() {
        // Pointing the backend property at a failing path makes the config requests answer with
        // errors, so the app keeps its built-in values.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin() + "/down");
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        nextStarted(splash);

        assertTrue(sp().getAttribute("commodityClass").contains("男装"));
        assertTrue(sp().getAttribute("brokerageDeploy").contains("0.2"));
        await(() -> sp().getAttribute("serviceInfo").contains("service0001"));
    }

    @Test
    public void aLaterStartLogsInSilentlyAndOpensTheCountdown() {
        // isFirstOpen Y sends the splash to the countdown instead of the intro pages, and the
        // stored login info drives the silent login that later sets loginStatus and userId.
        sp().addAttribute("isFirstOpen", "Y");
        sp().addAttribute("userLoginInfo", "{\"a\":\"13800138000_20102011\",\"b\":\"e99a18c428cb38d5f260853678922e03\",\"c\":\"x\"}");
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();

        assertEquals(StartEventActivity_.class.getName(), nextStarted(splash).getComponent().getClassName());
        await(() -> "Y".equals(sp().getAttribute("loginStatus")));
        assertEquals("10001", sp().getAttribute("userId"));
    }

    @Test
    public void theLastIntroPageOpensTheMainScreenWithTheSchemeData() {
        SchemeDataVO scheme = new SchemeDataVO();
        scheme.setPcode("P1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisingPageActivity_.class).putExtra("schemeData", scheme);
        AdvertisingPageActivity_ pages = Robolectric.buildActivity(AdvertisingPageActivity_.class, intent).setup().get();

        // The start button shows only on the last page, index 4.
        assertEquals(View.GONE, pages.startTV.getVisibility());
        pages.viewPager.setCurrentItem(4);
        assertEquals(View.VISIBLE, pages.startTV.getVisibility());
        pages.startTV.performClick();

        Intent main = nextStarted(pages);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals("P1", ((SchemeDataVO) main.getSerializableExtra("schemeData")).getPcode());
        // Leaving the intro pages stores isFirstOpen, which routes later starts to the countdown
        // as in the previous test.
        assertEquals("Y", sp().getAttribute("isFirstOpen"));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void theCountdownRunsOutIntoTheMainScreenAndTheEventImageAsksForTheRedEnvelope() {
        StartEventActivity_ countdown = Robolectric.buildActivity(StartEventActivity_.class).setup().get();
        Intent main = nextStarted(countdown);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        // The countdown reads 0s when it opens the main screen; passing true as the default to
        // getBooleanExtra proves RedEnvelope was actually set to false.
        assertEquals("0s", countdown.secondTV.getText().toString());
        assertFalse(main.getBooleanExtra("RedEnvelope", true));

        StartEventActivity_ event = Robolectric.buildActivity(StartEventActivity_.class).setup().get();
        event.eventImg.performClick();
        // The default false here likewise proves that the tap on the event image set RedEnvelope
        // to true.
        assertTrue(nextStarted(event).getBooleanExtra("RedEnvelope", false));
    }
}
