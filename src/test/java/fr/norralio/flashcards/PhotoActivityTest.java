/*
 * Drives PhotoActivity under Robolectric with the camera permission granted or refused, and checks
 * what each state shows and returns. Every test goes through open(), which resets FileProvider's
 * cache, sets the permission, resumes the activity and drains the main looper. That drain matters
 * because photoCapture is only set once the queued work has run. Photos are taken with the
 * shutter, then retaken, discarded, failed or accepted, and the result intent and its URI grants
 * are inspected. Further tests cover the gallery or file request under code 78, results coming
 * back from it, and how system-bar insets change the bars' padding.
 */
package fr.norralio.flashcards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import camera.CameraSystem;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    static ActivityController<PhotoActivity> open(Intent intent, boolean cameraAllowed) {
        // FileProvider keeps an authority's roots for the process, and each test has a data folder of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The permission is set before the activity is built because the permission check happens
        // during set-up; when it is refused, set-up itself asks for it under code 77.
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        }
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        // Runs the work the set-up queued on the main looper, such as binding the camera, before
        // the test looks at the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static PhotoActivity withCamera(Intent intent) {
        return open(intent, true).get();
    }

    /**
     * The capture reports back through an executor, so idling after the click lets its success or
     * failure callback run before the assertions.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void shoot(PhotoActivity activity) {
        click(activity.shutter);
    }

    private static String label(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * All three grant flags are set so the tests can see which ones the activity keeps: only read
     * access on a returned result, none on a forwarded request.
     */
    private static Intent pick(String uri) {
        return new Intent().setData(Uri.parse(uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    @Test
    public void cameraPictureShowsUnderHintAndBar() {
        PhotoActivity activity = withCamera(new Intent());
        assertNotNull(activity.photoCapture);
        // The preview's pixel is the camera picture's colour only if bindPreview ran and filled
        // photoView.
        assertEquals(CameraSystem.COLOR, ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap().getPixel(5, 5));
        assertEquals("Cadrez la page de cours en entier, bien à plat et éclairée.", label(activity.message));
        assertEquals(View.VISIBLE, activity.viewfinderBar.getVisibility());
        // Viewfinder bar layout as asserted here: child 0 is the gallery button and child 4 the
        // close button.
        assertEquals("\uD83D\uDDBC\nGalerie", label(activity.viewfinderBar.getChildAt(0)));
        assertEquals("Fermer", activity.viewfinderBar.getChildAt(4).getContentDescription());
        assertEquals(View.GONE, activity.validateBar.getVisibility());
    }

    @Test
    public void permissionAskedThenRefusalOffersSettingsAndReturnRebuilds() {
        ActivityController<PhotoActivity> controller = open(new Intent(), false);
        PhotoActivity activity = controller.get();
        assertEquals(77, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // -1 is PERMISSION_DENIED. After a refusal, the viewfinder bar is hidden and the validate
        // bar is reused with a gallery button and a settings button.
        activity.onRequestPermissionsResult(77, new String[] {CAMERA}, new int[] {-1});
        assertTrue(label(activity.message).startsWith("Pour photographier votre cours"));
        assertEquals(View.GONE, activity.viewfinderBar.getVisibility());
        assertEquals("Galerie", label(activity.validateBar.getChildAt(0)));
        click(activity.validateBar.getChildAt(1));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:fr.norralio.flashcards"), settings.getData());

        // While the permission is still refused, a resume keeps the same instance. Once it is
        // granted, the next resume leaves the controller holding a new, rebuilt activity that has
        // the camera bound.
        controller.pause().resume();
        assertSame(activity, controller.get());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoActivity rebuilt = controller.get();
        assertNotSame(activity, rebuilt);
        assertNotNull(rebuilt.photoCapture);
        assertEquals(View.VISIBLE, rebuilt.viewfinderBar.getVisibility());
    }

    @Test
    public void permissionGrantedAtTheRequestStartsTheCamera() {
        PhotoActivity activity = open(new Intent(), false).get();
        // 0 is PERMISSION_GRANTED, which starts the camera at once. An empty result array, as sent
        // when the request is interrupted, is handled as a refusal.
        activity.onRequestPermissionsResult(77, new String[] {CAMERA}, new int[] {0});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.photoCapture);
        activity.onRequestPermissionsResult(77, new String[] {CAMERA}, new int[0]);
        assertEquals(View.GONE, activity.viewfinderBar.getVisibility());
    }

    @Test
    public void shutterShowsPhotoAndRetakeOrBackDiscardsIt() {
        ActivityController<PhotoActivity> controller = open(new Intent(), true);
        PhotoActivity activity = controller.get();
        shoot(activity);
        // The shot is saved in the cache folder. The still preview replaces the live view, and the
        // validate bar offers retake and use.
        File photo = activity.photoFile;
        assertTrue(photo.isFile());
        assertEquals(activity.getCacheDir(), photo.getParentFile());
        assertEquals(View.VISIBLE, activity.preview.getVisibility());
        assertEquals(View.GONE, activity.photoView.getVisibility());
        assertEquals(View.VISIBLE, activity.validateBar.getVisibility());
        assertEquals("Reprendre", label(activity.validateBar.getChildAt(0)));
        assertEquals("Utiliser cette photo", label(activity.validateBar.getChildAt(1)));
        // Pausing and resuming with a photo on screen must keep the same activity, unlike the
        // rebuild after a permission grant.
        controller.pause().resume();
        assertSame(activity, controller.get());

        // Retake deletes the file, clears photoFile, shows the viewfinder again and re-enables the
        // shutter.
        click(activity.validateBar.getChildAt(0));
        assertFalse(photo.exists());
        assertNull(activity.photoFile);
        assertEquals(View.VISIBLE, activity.viewfinderBar.getVisibility());
        assertTrue(activity.shutter.isEnabled());

        shoot(activity);
        photo = activity.photoFile;
        // Back while a photo is shown discards it and returns to the live view instead of closing
        // the screen.
        activity.onBackPressed();
        assertFalse(photo.exists());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.photoView.getVisibility());
    }

    @Test
    public void failedCaptureSaysSoAndFramesAgain() throws Exception {
        PhotoActivity activity = withCamera(new Intent());
        File cache = activity.getCacheDir();
        // Replacing the cache folder with a plain file makes the capture's FileOutputStream fail,
        // so the failure callback runs: no photoFile, an error message, and the shutter usable
        // again.
        for (File file : cache.listFiles()) {
            file.delete();
        }
        assertTrue(cache.delete() && cache.createNewFile());
        shoot(activity);
        assertNull(activity.photoFile);
        assertEquals("La photo n'a pas pu être prise. Réessayez.", label(activity.message));
        assertTrue(activity.shutter.isEnabled());
        assertEquals(View.VISIBLE, activity.viewfinderBar.getVisibility());
    }

    @Test
    public void usePhotoReturnsReadableUriOfOwnProvider() throws Exception {
        PhotoActivity activity = withCamera(new Intent());
        shoot(activity);
        click(activity.validateBar.getChildAt(1));
        Intent result = shadowOf(activity).getResultIntent();
        // -1 is RESULT_OK. The URI comes from the app's FileProvider with read access only, and it
        // opens to the same number of bytes as the file.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("fr.norralio.flashcards.fileprovider", result.getData().getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, result.getFlags());
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData())) {
            assertEquals(activity.photoFile.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void galleryGoesOutUnder78WithTheCodesRules() {
        PhotoActivity activity = withCamera(new Intent());
        click(activity.viewfinderBar.getChildAt(0));
        IntentForResult out = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(78, out.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, out.intent.getAction());
        assertEquals("image/*", out.intent.getType());
        assertTrue(out.intent.hasCategory(Intent.CATEGORY_OPENABLE));

        // With images not required and a "contenu" request given, the button becomes the file
        // button and that request is sent as given, but with its grant flags cleared to 0.
        Intent request = pick("content://docs/1").setAction(Intent.ACTION_GET_CONTENT);
        activity = withCamera(new Intent().putExtra("queDesImages", false).putExtra("contenu", request));
        assertEquals("\uD83D\uDCC4\nFichier", label(activity.viewfinderBar.getChildAt(0)));
        activity.openGallery();
        out = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Uri.parse("content://docs/1"), out.intent.getData());
        assertEquals(0, out.intent.getFlags());

        Intent own = new Intent().setComponent(new ComponentName("fr.norralio.flashcards", MainActivity.class.getName()));
        activity = withCamera(new Intent().putExtra("contenu", own));
        activity.openGallery();
        assertEquals("image/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());

        // With activity checking on, a request that nothing can handle does not crash the screen:
        // it shows a message and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.openGallery();
        assertEquals("Aucune galerie n'est disponible sur ce téléphone.", label(activity.message));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void galleryPickReturnsWithReadAccessOnlyAndNoneForOwnContent() {
        PhotoActivity activity = withCamera(new Intent());
        // A cancelled pick (0) and a result under the permission code 77 must both leave the
        // screen open.
        activity.onActivityResult(78, 0, pick("content://docs/1"));
        activity.onActivityResult(77, -1, pick("content://docs/1"));
        assertFalse(activity.isFinishing());
        shoot(activity);
        File photo = activity.photoFile;
        // A pick that succeeds under 78 is returned with read access only, and any photo taken
        // earlier is deleted.
        activity.onActivityResult(78, -1, pick("content://docs/1"));
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, shadowOf(activity).getResultIntent().getFlags());
        assertTrue(activity.isFinishing());
        assertFalse(photo.exists());

        activity = withCamera(new Intent());
        Intent own = pick("content://docs/2");
        // When the clip data points at the app's own FileProvider, the returned result carries no
        // grant flags at all.
        own.setClipData(ClipData.newRawUri("", Uri.parse("content://fr.norralio.flashcards.fileprovider/photos/a.jpg")));
        activity.onActivityResult(78, -1, own);
        assertEquals(0, shadowOf(activity).getResultIntent().getFlags());
    }

    @Test
    public void closeOrBackWithoutPhotoCancels() {
        PhotoActivity activity = withCamera(new Intent());
        // Close, like Back with no photo, finishes with RESULT_CANCELED (0).
        click(activity.viewfinderBar.getChildAt(4));
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        activity = withCamera(new Intent());
        activity.onBackPressed();
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insetsKeepStripAndBarsClearOfSystemBars() {
        PhotoActivity activity = withCamera(new Intent());
        // With 40 px at the top and 60 px at the bottom, each inset is added to the bars' base
        // padding in dp.
        activity.root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 40, 0, 60)).build());
        assertEquals(activity.dpToPx(14) + 40, activity.message.getPaddingTop());
        assertEquals(activity.dpToPx(30) + 60, activity.viewfinderBar.getPaddingBottom());
        assertEquals(activity.dpToPx(30) + 60, activity.validateBar.getPaddingBottom());
    }
}
