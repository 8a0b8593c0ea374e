/*
 * Drives MainActivity under Robolectric as a launched app, and checks it through what its screen
 * shows: the portrait lock on small screens, links delivered while it runs, the picture and file
 * requests that start PhotoActivity under request code 4242, and how each result comes back to the
 * screen as a "name -> [uris]" line. shown() flattens the view tree into text, so most assertions
 * read the screen and not internal state. The picture test reuses PhotoActivityTest's helpers to
 * take and accept a real photo before handing its result back to the main screen.
 */
package fr.norralio.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so every test starts from a
     * visible, running screen.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    // The texts that the main screen shows, in order.
    static String shown(android.app.Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth first, writing a view's own text before its children's. A Button is a
     * TextView, so button labels are collected too, which is why the picture button's label can be
     * found in the text.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @Test
    public void startLocksSmallScreensToPortraitOnly() {
        // Qualifiers only affect activities built after they are set, so each width needs its own
        // launch.
        RuntimeEnvironment.setQualifiers("sw411dp");
        MainActivity phone = launch().get();
        // 1 is SCREEN_ORIENTATION_PORTRAIT; at sw600dp the test expects -1,
        // SCREEN_ORIENTATION_UNSPECIFIED, so larger screens can rotate.
        assertEquals(1, phone.getRequestedOrientation());
        assertTrue(shown(phone).contains("Photographier un cours"));
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertEquals(-1, launch().get().getRequestedOrientation());
    }

    @Test
    public void linkWhileRunningReachesTheScreen() {
        ActivityController<MainActivity> controller = launch();
        // newIntent delivers both links as onNewIntent would; only the app's own scheme is
        // accepted, so the second host must leave no trace on the screen.
        controller.newIntent(view("flashbacmath://carte/12"));
        controller.newIntent(view("https://autre.example/carte/13"));
        String text = shown(controller.get());
        assertTrue(text, text.contains("lienEntrant : flashbacmath://carte/12"));
        assertFalse(text, text.contains("carte/13"));
    }

    @Test
    public void pictureRequestOpensPhotoScreenAndGetsItsPhotoOnce() {
        MainActivity main = launch().get();
        // The content view's first child is the main screen's layout, whose child 0 is the picture
        // button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(0).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4242, started.requestCode);
        assertEquals(PhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("queDesImages", false));

        // The photo screen is built from the exact intent the main screen started, so the test
        // also covers the extras it passes.
        PhotoActivity photo = PhotoActivityTest.withCamera(started.intent);
        PhotoActivityTest.shoot(photo);
        PhotoActivityTest.click(photo.validateBar.getChildAt(1));
        Intent result = shadowOf(photo).getResultIntent();
        // The same result delivered a second time must be ignored: the pending callback is used
        // once, so the second URI never appears and the callback is null afterwards.
        shadowOf(main).receiveResult(started.intent, shadowOf(photo).getResultCode(), result);
        shadowOf(main).receiveResult(started.intent, -1, view("content://x/2"));
        String text = shown(main);
        assertTrue(text, text.contains("photo -> [" + result.getData() + "]"));
        assertFalse(text, text.contains("content://x/2"));
        assertNull(main.pendingFileCallback);
    }

    @Test
    public void fileRequestAsksForAnyOpenableFile() {
        MainActivity main = launch().get();
        // A "fichier" request still opens the photo screen, but with images not required and a
        // GET_CONTENT request for any openable type passed in "contenu".
        main.bridge.request("fichier");
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertFalse(started.getBooleanExtra("queDesImages", true));
        Intent content = started.getParcelableExtra("contenu");
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());
        assertTrue(content.hasCategory(Intent.CATEGORY_OPENABLE));
    }

    @Test
    public void extractDeepLinkTakesOnlyViewLinksOfTheAppAndSite() {
        // Accepted: VIEW intents whose link uses the app's scheme, or https on the site's host
        // with or without "www". Plain http, another host, another scheme, another action, no data
        // and a null intent all give null.
        assertEquals("flashbacmath://carte/1", MainActivity.extractDeepLink(view("flashbacmath://carte/1")));
        assertEquals("https://maths-app.example/c", MainActivity.extractDeepLink(view("https://maths-app.example/c")));
        assertEquals("https://www.maths-app.example/c", MainActivity.extractDeepLink(view("https://www.maths-app.example/c")));
        assertNull(MainActivity.extractDeepLink(view("http://maths-app.example/c")));
        assertNull(MainActivity.extractDeepLink(view("https://evil.example/c")));
        assertNull(MainActivity.extractDeepLink(view("mailto:a@b.example")));
        assertNull(MainActivity.extractDeepLink(new Intent(Intent.ACTION_SEND, Uri.parse("flashbacmath://c"))));
        assertNull(MainActivity.extractDeepLink(new Intent(Intent.ACTION_VIEW)));
        assertNull(MainActivity.extractDeepLink(null));
    }

    @Test
    public void fileResultGivesClipDataElseDataAndEmptyOnCancel() {
        MainActivity main = launch().get();
        Intent both = view("content://x/data");
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://x/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://x/2")));
        both.setClipData(clip);
        // Sequence traced: the 4241 result is ignored and leaves the request pending; the 4242
        // result with clip data reports the two clip items, not getData(); data alone is reported
        // next; a cancel (0) and a null intent each report an empty list.
        main.bridge.request("photo");
        main.onActivityResult(4241, -1, both);
        main.onActivityResult(4242, -1, both);
        main.bridge.request("photo");
        main.onActivityResult(4242, -1, view("content://x/data"));
        main.bridge.request("photo");
        main.onActivityResult(4242, 0, both);
        main.bridge.request("photo");
        main.onActivityResult(4242, -1, null);
        String text = shown(main);
        assertTrue(text, text.contains("photo -> [content://x/1, content://x/2]\n"));
        assertTrue(text, text.contains("photo -> [content://x/data]\n"));
        // The expected text places the fourth request's own line between the cancel's empty reply
        // and the null intent's empty reply.
        assertTrue(text, text.contains("photo -> []\n? photo\nphoto -> []\n"));
    }
}
