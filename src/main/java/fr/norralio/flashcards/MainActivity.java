/*
 * Hosts the app's main screen and relays two kinds of input to objects held in fields: incoming
 * view links and file-picker results. onNewIntent filters each new intent through extractDeepLink
 * and passes a qualifying link to the bridge under the key "lienEntrant". onActivityResult answers
 * request 4242 by collecting the picked URIs as strings and handing them once to
 * pendingFileCallback.
 */
package fr.norralio.flashcards;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import screen.ScreenActivity;
import screen.ScreenChannel;
import screen.ScreenReply;

public final class MainActivity extends ScreenActivity {
    public static final int STABLE = 0;
    public ScreenChannel bridge;
    public ScreenReply pendingFileCallback;
    public String lastLink;

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isPortrait = false;
        // Screens whose smallest width is under 600dp, such as a 411dp phone, are locked to
        // portrait before the superclass runs; wider screens rotate freely.
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            isPortrait = true;
        }
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(bundle);
        bridge = new ScreenChannel(this);
        bridge.setRequestHandler(this::onScreenRequest);
    }

    // A request of the main screen's code for a picture ("photo") or any file: its reply waits in
    // pendingFileCallback while PhotoActivity runs under 4242, which onActivityResult answers.
    public final void onScreenRequest(String method, ScreenReply reply) {
        boolean imagesOnly = "photo".equals(method);
        Intent request = new Intent(this, PhotoActivity.class).putExtra("queDesImages", imagesOnly);
        if (!imagesOnly) {
            Intent anyFile = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            request.putExtra("contenu", anyFile.addCategory(Intent.CATEGORY_OPENABLE));
        }
        pendingFileCallback = reply;
        startActivityForResult(request, 4242);
    }

    // Returns the incoming link when it uses the app scheme or the website's https host.
    public static String extractDeepLink(Intent intent) {
        Uri data;
        // Only VIEW intents qualify; a null intent gives a null action, fails this test and
        // returns null.
        boolean isValid = Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.VIEW");
        if (!isValid) {
            return null;
        }
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        if (data != null) {
            String scheme = data.getScheme();
            boolean isNativeScheme = false;
            if (scheme != null) {
                int hashCode = scheme.hashCode();
                // The hash test only picks a branch; each branch still confirms the scheme with
                // equals, so a colliding string is never accepted.
                if (hashCode != 99617003) {
                    if (hashCode == 715006748 && scheme.equals("flashbacmath")) {
                        isNativeScheme = true;
                    }
                } else {
                    isNativeScheme = scheme.equals("https") && (Intrinsics.areEqual(data.getHost(), "www.maths-app.example") || Intrinsics.areEqual(data.getHost(), "maths-app.example"));
                }
            }
            if (isNativeScheme) {
                return intent.getDataString();
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this link rather than the one
        // that launched the activity.
        setIntent(intent);
        String extracted = extractDeepLink(intent);
        if (extracted != null) {
            ScreenChannel channel = this.bridge;
            // While no bridge is set, the link is not forwarded from here.
            if (channel != null) {
                channel.send("lienEntrant", extracted, null);
            }
        }
    }

    // Result of the file picker: hands the chosen URIs to the pending callback.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList<String> uris;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 4242) {
            return;
        }
        ScreenReply callback = this.pendingFileCallback;
        if (callback == null) {
            return;
        }
        // Cleared before delivery so each callback gets at most one result; a repeated result
        // finds null and returns.
        this.pendingFileCallback = null;
        uris = new ArrayList<>();
        // On anything but RESULT_OK, such as a cancel, the callback still runs with an empty
        // list.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    for (int index = 0; index < itemCount; index++) {
                        Uri uri = clipData.getItemAt(index).getUri();
                        uris.add(uri.toString());
                    }
                }
            }
            // The single getData URI is used only when ClipData gave nothing, so a URI reported
            // both ways is not added twice.
            if (uris.isEmpty() && intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    uris.add(data.toString());
                }
            }
        }
        callback.reply(uris);
    }
}
