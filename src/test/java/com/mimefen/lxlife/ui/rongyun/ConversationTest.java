package com.mimefen.lxlife.ui.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.watch.activity.UserHomepageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat screens, opened as the RongCloud chat SDK opens them: an ACTION_VIEW Intent with a
 * rong://&lt;package&gt;/… Uri that the manifest's intent filters resolve.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends BackendTest {

    /** The SDK's Intent for the Uri, resolved through the package manager as the system would. */
    private static <T extends Activity> T open(Uri uri, Class<T> expected) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // A null ResolveInfo means no intent filter matches the Uri. The name check then proves
        // the filter routes to the expected screen and not to another one.
        assertNotNull(info);
        assertEquals(expected.getName(), info.activityInfo.name);
        // Making the Intent explicit with the resolved component lets Robolectric build the
        // activity with the very Intent the system would deliver, including the Uri and its query
        // parameters.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aPrivateChatShowsTheTitleAndOpensTheUsersHomepage() {
        // The path segments conversation/private and the targetId and title query parameters form
        // the Uri the screen reads: title becomes the header and targetId becomes the homepage's
        // userId.
        Uri uri = Uri.parse("rong://com.mimefen.lxlife").buildUpon().appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", "10002").appendQueryParameter("title", "新手小乐").build();
        ConversationActivity chat = open(uri, ConversationActivity.class);
        assertEquals("新手小乐", chat.titleTV.getText().toString());
        assertNotNull(chat.getSupportFragmentManager().findFragmentById(R.id.conversation));

        chat.homepageTV.performClick();
        Intent homepage = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserHomepageActivity_.class.getName(), homepage.getComponent().getClassName());
        assertEquals("10002", homepage.getStringExtra("userId"));

        // Back only finishes the activity, so isFinishing turns from false to true on the left
        // button.
        assertFalse(chat.isFinishing());
        chat.leftBack.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theChatListOpensFromItsUri() {
        ConversationListActivity list = open(Uri.parse("rong://com.mimefen.lxlife/conversationlist"), ConversationListActivity.class);
        assertNotNull(list.getSupportFragmentManager().findFragmentById(R.id.conversationlist));
    }
}
