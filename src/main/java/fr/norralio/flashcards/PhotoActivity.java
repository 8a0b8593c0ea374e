/*
 * Builds a full-screen capture screen in code and returns either a photo or a gallery pick to its
 * caller. onCreate stacks a camera view, a hidden still preview, a top message strip and two
 * bottom bars sharing one slot: the viewfinder bar (gallery or file, shutter, close) and the
 * validate bar (retake, use). It then starts the camera or asks for the camera permission under
 * request 77. A refusal turns the validate bar into gallery and settings buttons, and onResume
 * rebuilds the screen once the permission appears. photoFile holds a captured photo awaiting a
 * decision. Gallery picks go out under request 78 and come back as this activity's result, with
 * URI grants cut down to read access.
 */
package fr.norralio.flashcards;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import camera.AsyncFunctionAdapter;
import camera.CameraFutures;
import camera.CameraPreviewView;
import camera.CameraProvider;
import camera.CameraStart;
import camera.CameraSystem;
import camera.FunctionAdapter;
import camera.PhotoCapture;
import camera.PreviewScaleType;
import camera.ProviderSetUp;

public final class PhotoActivity extends Activity {
    public static final int STABLE = 0;
    /**
     * Non-null while a captured photo awaits retake or use; resetPreview, onBackPressed and a
     * gallery result delete it, and onResume skips rebuilding while it is set.
     */
    public File photoFile;
    /**
     * The camera's capture use case, set once the camera runs. While non-null, onResume leaves the
     * screen alone instead of recreating it.
     */
    public PhotoCapture photoCapture;
    public ImageView preview;
    public TextView message;
    public FrameLayout root;
    public CameraPreviewView photoView;
    public View shutter;
    /**
     * Both bars sit in the same bottom slot of root, and the shown paths keep only one of them
     * visible at a time.
     */
    public LinearLayout viewfinderBar;
    public LinearLayout validateBar;

    /**
     * Multiplies by the display density and truncates toward zero, e.g. 26dp at density 2.75 is
     * 71.5, giving 71 pixels.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Every URI-grant flag: read, write, persistable and prefix. openGallery strips them from the
     * forwarded request and onActivityResult from the returned result, so the only grant passed on
     * is the read flag added back there.
     */
    private static final int URI_GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;

    /**
     * True when the request would open an activity of this app itself; a request that resolves to
     * nothing returns false and is kept.
     */
    private boolean targetsOwnPackage(Intent request) {
        ComponentName target = request.resolveActivity(getPackageManager());
        return target != null && getPackageName().equals(target.getPackageName());
    }

    /**
     * True only for a content URI whose authority resolves to a provider in this app's package;
     * null, non-content or authority-less URIs return false.
     */
    private boolean isOwnContent(Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) || uri.getAuthority() == null) {
            return false;
        }
        ProviderInfo provider = getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
        return provider != null && getPackageName().equals(provider.packageName);
    }

    /**
     * Checks the data URI first, then each ClipData item, and stops at the first URI served by
     * this app.
     */
    private boolean containsOwnContent(Intent result) {
        if (isOwnContent(result.getData())) {
            return true;
        }
        ClipData clip = result.getClipData();
        if (clip != null) {
            for (int k = 0; k < clip.getItemCount(); k++) {
                if (isOwnContent(clip.getItemAt(k).getUri())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a pill-shaped button: the 26dp corner radius is half the 52dp minimum height, so the
     * short ends are fully round. A primary button gets white text on a solid fill; a
     * secondary one has a transparent fill with a 2dp outline. The given click object is
     * wrapped in a CaptureClickListener with tag 3 to serve as the listener.
     */
    public final Button createButton(String label, boolean isPrimary, Function0<Unit> click) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(17.0f);
        button.setTextColor(isPrimary ? Color.WHITE : Color.parseColor("#F1F3F5"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(26));
        if (isPrimary) {
            background.setColor(Color.parseColor("#E8590C"));
        } else {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(dpToPx(2), Color.parseColor("#ADB5BD"));
        }
        button.setBackground(background);
        button.setPadding(dpToPx(22), 0, dpToPx(22), 0);
        button.setMinHeight(dpToPx(52));
        button.setOnClickListener(new CaptureClickListener(3, click));
        return button;
    }

    /**
     * Locks the shared provider CameraProvider.INSTANCE on its lock so that its start future is
     * created only by the first call and reused by every later one. That future is chained with
     * Guava's Futures.transformAsync to the provider's set-up around this activity, on a direct
     * executor, and a CameraReadyListener made from the chained future and this activity is
     * attached through the main thread's executor.
     */
    public final void startCamera() {
        CameraProvider providerHolder = CameraProvider.INSTANCE;
        ListenableFuture<Object> future;
        synchronized (providerHolder.lock) {
            future = providerHolder.startFuture;
            if (future == null) {
                CameraSystem cameraSystem = new CameraSystem(this);
                future = CameraFutures.started(new CameraStart(providerHolder, 6, cameraSystem));
                providerHolder.startFuture = future;
            }
        }
        ProviderSetUp providerBlock = new ProviderSetUp(0, this);
        FunctionAdapter futureFunction = new FunctionAdapter(13, providerBlock);
        Executor executor = MoreExecutors.directExecutor();
        ListenableFuture<Object> providerFuture = Futures.transformAsync(future, new AsyncFunctionAdapter(29, futureFunction), executor);

        CameraReadyListener listener = new CameraReadyListener(providerFuture, 23, this);
        providerFuture.addListener(listener, ContextCompat.getMainExecutor(this));
    }

    /**
     * Uses the Intent passed under the extra "contenu" when present, otherwise a GET_CONTENT
     * request for any openable image, and launches it under request 78, which onActivityResult
     * handles.
     */
    public final void openGallery() {
        Intent request = getIntent().getParcelableExtra("contenu");
        // A supplied request that would open one of this app's own activities is dropped in favour
        // of the default picker.
        if (request != null && targetsOwnPackage(request)) {
            request = null;
        }
        if (request != null) {
            // Grant flags are cleared from the supplied request before launch, e.g. a request
            // carrying read and write grants goes out with neither.
            request.setFlags(request.getFlags() & ~URI_GRANT_FLAGS);
        }
        if (request == null) {
            request = new Intent("android.intent.action.GET_CONTENT");
            request.setType("image/*");
            request.addCategory("android.intent.category.OPENABLE");
        }
        // If no activity can handle the request, startActivityForResult throws, and the message
        // strip reports that no gallery is available while the screen stays open.
        try {
            startActivityForResult(request, 78);
        } catch (Exception error) {
            TextView messageView = this.message;
            if (messageView != null) {
                messageView.setText("Aucune galerie n'est disponible sur ce téléphone.");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("message");
                throw null;
            }
        }
    }

    /**
     * Discards the captured photo and returns to framing: the file is deleted and photoFile
     * cleared, the preview emptied and hidden, the camera view shown, the validate bar swapped for
     * the viewfinder bar, the shutter enabled and the framing hint restored. Views are checked in
     * that order, and the first one found null has its name passed to
     * Intrinsics.throwUninitializedPropertyAccessException before throw null.
     */
    public final void resetPreview() {
        File file = photoFile;
        if (file != null) {
            // The delete result is ignored, so photoFile is cleared even if the file could not be
            // removed.
            file.delete();
        }
        photoFile = null;
        ImageView imageView = this.preview;
        if (imageView != null) {
            imageView.setImageDrawable(null);
            ImageView imageView1 = this.preview;
            if (imageView1 != null) {
                imageView1.setVisibility(View.GONE);
                View photoView = this.photoView;
                if (photoView != null) {
                    photoView.setVisibility(View.VISIBLE);
                    View validateView = this.validateBar;
                    if (validateView != null) {
                        validateView.setVisibility(View.GONE);
                        View viewfinderView = this.viewfinderBar;
                        if (viewfinderView != null) {
                            viewfinderView.setVisibility(View.VISIBLE);
                            View shutterView = this.shutter;
                            if (shutterView != null) {
                                shutterView.setEnabled(true);
                                TextView messageView = this.message;
                                if (messageView != null) {
                                    messageView.setText("Cadrez la page de cours en entier, bien à plat et éclairée.");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("message");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("declencheur");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vue");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("apercu");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("apercu");
            throw null;
        }
    }

    /**
     * The shutter: disabled while the capture use case writes the camera's picture as a JPEG into
     * the app's cache. The photo then waits in photoFile, shown full screen with the validate bar;
     * a failed capture says so on the message strip and enables the shutter again.
     */
    public final void takePhoto() {
        shutter.setEnabled(false);
        File file = new File(getCacheDir(), "photo-" + System.currentTimeMillis() + ".jpg");
        photoCapture.takePicture(file, ContextCompat.getMainExecutor(this), new FutureCallback<File>() {
            @Override
            public void onSuccess(File photo) {
                photoFile = photo;
                preview.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
                preview.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                viewfinderBar.setVisibility(View.GONE);
                validateBar.setVisibility(View.VISIBLE);
                message.setText("Vérifiez que la page est nette et lisible en entier.");
            }

            @Override
            public void onFailure(Throwable error) {
                message.setText("La photo n'a pas pu être prise. Réessayez.");
                shutter.setEnabled(true);
            }
        });
    }

    /**
     * Returns the waiting photo as RESULT_OK with its content URI from this app's FileProvider and
     * read access for the caller, then closes; the file stays for the caller to read.
     */
    public final void usePhoto() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        setResult(RESULT_OK, new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Screens under 600dp of smallest width are locked to portrait before the superclass
        // creates the activity.
        boolean isSmallScreen = getResources().getConfiguration().smallestScreenWidthDp < 600;
        if (isSmallScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        root = new FrameLayout(this);
        // Areas left around the fit-centered camera and preview images stay black.
        root.setBackgroundColor(Color.BLACK);

        photoView = new CameraPreviewView(this);
        photoView.setScaleType(PreviewScaleType.FIT_CENTER);

        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Starts hidden; it lies above photoView because FrameLayout draws later children on top.
        preview.setVisibility(View.GONE);

        FrameLayout rootLayout = root;
        if (rootLayout != null) {
            CameraPreviewView photoViewRef = photoView;
            if (photoViewRef != null) {
                // Children are added in stacking order (camera view, preview, message strip, then
                // the two bottom bars), so the strip and bars overlay the image.
                rootLayout.addView(photoViewRef, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                FrameLayout rootLayout1 = root;
                if (rootLayout1 != null) {
                    ImageView imageView = preview;
                    if (imageView != null) {
                        rootLayout1.addView(imageView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                        TextView messageView = new TextView(this);
                        messageView.setTextColor(Color.WHITE);
                        messageView.setTextSize(15.0f);
                        messageView.setGravity(Gravity.CENTER);
                        messageView.setPadding(dpToPx(20), dpToPx(14), dpToPx(20), dpToPx(14));
                        messageView.setBackgroundColor(Color.parseColor("#99000000"));
                        messageView.setText("Cadrez la page de cours en entier, bien à plat et éclairée.");
                        message = messageView;

                        FrameLayout rootLayout2 = root;
                        if (rootLayout2 != null) {
                            // The message strip spans the full width along the top edge.
                            rootLayout2.addView(messageView, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP));
                            TextView closeView = new TextView(this);
                            closeView.setText("\u2715");
                            closeView.setTextSize(26.0f);
                            closeView.setTextColor(Color.WHITE);
                            closeView.setGravity(Gravity.CENTER);
                            closeView.setContentDescription("Fermer");
                            closeView.setOnClickListener(new CaptureClickListener(0, this));
                            LinearLayout viewfinderLayout = new LinearLayout(this);
                            viewfinderLayout.setOrientation(LinearLayout.HORIZONTAL);
                            viewfinderLayout.setGravity(Gravity.CENTER_VERTICAL);
                            viewfinderLayout.setPadding(dpToPx(24), dpToPx(18), dpToPx(24), dpToPx(30));
                            viewfinderLayout.setBackgroundColor(Color.parseColor("#99000000"));
                            viewfinderBar = viewfinderLayout;
                            View shutterButton = new View(this);
                            GradientDrawable shutterBackground = new GradientDrawable();
                            shutterBackground.setShape(GradientDrawable.OVAL);
                            shutterBackground.setColor(Color.WHITE);
                            shutterBackground.setStroke(dpToPx(5), Color.parseColor("#CED4DA"));
                            shutterButton.setBackground(shutterBackground);
                            shutterButton.setContentDescription("Prendre la photo");
                            shutterButton.setOnClickListener(new CaptureClickListener(1, this));
                            shutter = shutterButton;
                            TextView galleryView = new TextView(this);
                            // The extra "queDesImages", true when absent, only picks the label:
                            // Galerie when true, Fichier when false.
                            boolean imagesOnly = getIntent().getBooleanExtra("queDesImages", true);
                            galleryView.setText(imagesOnly ? "\uD83D\uDDBC\nGalerie" : "\uD83D\uDCC4\nFichier");
                            galleryView.setTextSize(13.0f);
                            galleryView.setTextColor(Color.WHITE);
                            galleryView.setGravity(Gravity.CENTER);
                            galleryView.setOnClickListener(new CaptureClickListener(2, this));
                            LinearLayout viewfinderBar1 = viewfinderBar;
                            if (viewfinderBar1 != null) {
                                viewfinderBar1.addView(galleryView, new LinearLayout.LayoutParams(dpToPx(72), dpToPx(64)));
                                LinearLayout viewfinderBar2 = viewfinderBar;
                                if (viewfinderBar2 != null) {
                                    // Two weight-1 spacers split the free width equally, and
                                    // because both side items are 72dp wide the 76dp shutter stays
                                    // centred. For example, a 400dp bar with 48dp of padding
                                    // leaves 352dp; the items take 220dp, so each spacer gets
                                    // 66dp.
                                    viewfinderBar2.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1.0f));
                                    LinearLayout viewfinderBar3 = viewfinderBar;
                                    if (viewfinderBar3 != null) {
                                        View shutterView = shutter;
                                        if (shutterView != null) {
                                            viewfinderBar3.addView(shutterView, new LinearLayout.LayoutParams(dpToPx(76), dpToPx(76)));
                                            LinearLayout viewfinderBar4 = viewfinderBar;
                                            if (viewfinderBar4 != null) {
                                                viewfinderBar4.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1.0f));
                                                LinearLayout viewfinderBar5 = viewfinderBar;
                                                if (viewfinderBar5 != null) {
                                                    viewfinderBar5.addView(closeView, new LinearLayout.LayoutParams(dpToPx(72), dpToPx(64)));
                                                    FrameLayout rootLayout3 = root;
                                                    if (rootLayout3 != null) {
                                                        LinearLayout viewfinderBarView = viewfinderBar;
                                                        if (viewfinderBarView != null) {
                                                            // At the bottom; the validate bar is added later at
                                                            // the same gravity, so it would cover this bar if
                                                            // both were shown.
                                                            rootLayout3.addView(viewfinderBarView, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
                                                            LinearLayout validateBarLayout = new LinearLayout(this);
                                                            validateBarLayout.setOrientation(LinearLayout.HORIZONTAL);
                                                            validateBarLayout.setGravity(Gravity.CENTER);
                                                            // Starts hidden; the permission-refusal path shows
                                                            // it with other buttons, and resetPreview hides it
                                                            // again.
                                                            validateBarLayout.setVisibility(View.GONE);
                                                            validateBarLayout.setPadding(dpToPx(16), dpToPx(18), dpToPx(16), dpToPx(30));
                                                            validateBarLayout.setBackgroundColor(Color.parseColor("#CC000000"));
                                                            validateBar = validateBarLayout;
                                                            Button retakeButton = createButton("Reprendre", false, new CaptureAction(this, 2));
                                                            // Retake gets weight 1.0 and Use weight 1.4, so
                                                            // after the 12dp margin they split the rest 1 to
                                                            // 1.4, e.g. 300dp of room gives 125dp and 175dp.
                                                            LinearLayout.LayoutParams retakeParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f);
                                                            retakeParams.setMarginEnd(dpToPx(12));
                                                            validateBarLayout.addView(retakeButton, retakeParams);
                                                            LinearLayout validateBar1 = validateBar;
                                                            if (validateBar1 != null) {
                                                                validateBar1.addView(
                                                                        createButton("Utiliser cette photo", true, new CaptureAction(this, 3)),
                                                                        new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.4f));

                                                                FrameLayout rootLayout4 = root;
                                                                if (rootLayout4 != null) {
                                                                    LinearLayout validateBarView = validateBar;
                                                                    if (validateBarView != null) {
                                                                        rootLayout4.addView(validateBarView, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));

                                                                        FrameLayout rootLayout5 = root;
                                                                        if (rootLayout5 != null) {
                                                                            setContentView(rootLayout5);
                                                                            FrameLayout rootLayout6 = root;
                                                                            if (rootLayout6 != null) {
                                                                                rootLayout6.setOnApplyWindowInsetsListener(new SystemBarInsetsListener(this));

                                                                                // Camera permission handling
                                                                                int permissionState = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
                                                                                // When the camera permission is granted the
                                                                                // camera starts at once; otherwise the request under
                                                                                // code 77 continues in onRequestPermissionsResult.
                                                                                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                                                                                    startCamera();
                                                                                } else {
                                                                                    requestPermissions(new String[]{"android.permission.CAMERA"}, 77);
                                                                                }
                                                                                return;
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("racine");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("racine");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("racine");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("racine");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("declencheur");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("racine");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("apercu");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("racine");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vue");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("racine");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 78 that carries an intent is forwarded; a
        // cancelled pick leaves this screen open.
        if (requestCode != 78 || resultCode != RESULT_OK || intent == null) {
            return;
        }
        // The picker's intent is copied so its flags can be rewritten without altering the
        // original.
        Intent result = new Intent(intent);
        // All grant flags from the picker are cleared first, e.g. a result with read, write and
        // persistable grants keeps none of them.
        result.setFlags(result.getFlags() & ~URI_GRANT_FLAGS);
        // Read access is added back only when no returned URI belongs to this app's own
        // provider, so the caller can open outside picks but never receives a grant on this app's
        // content.
        if (!containsOwnContent(intent)) {
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        setResult(RESULT_OK, result);
        // Any photo captured earlier is deleted, since the gallery pick takes its place as the
        // result.
        File file = this.photoFile;
        if (file != null) {
            file.delete();
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // With a photo awaiting a decision, back discards it and returns to framing instead of
        // leaving.
        if (this.photoFile != null) {
            resetPreview();
            return;
        }
        File file = this.photoFile;
        if (file != null) {
            file.delete();
        }
        // Otherwise the screen closes with RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Throws a NullPointerException at once if permissions is null.
        permissions.getClass();
        
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 77) {
            return;
        }
        
        Integer grant = grantResults.length == 0 ? null : grantResults[0];
        
        // An empty grantResults counts as denied, as does any first result other than
        // PERMISSION_GRANTED.
        boolean isPermissionDenied = (grant == null) || (grant != PackageManager.PERMISSION_GRANTED);
        
        // Denied: the message explains the refusal, the viewfinder bar is hidden, and the validate
        // bar is emptied, refilled with a secondary gallery button and a primary settings button
        // weighted 1.0 and 1.4, then shown.
        if (isPermissionDenied) {
            TextView textView = this.message;
            if (textView != null) {
                textView.setText("Pour photographier votre cours, Maths FlashBac a besoin de l'appareil photo. Vous pouvez l'autoriser dans les réglages, ou choisir une photo déjà prise dans la galerie.");
                
                LinearLayout vBar = this.viewfinderBar;
                if (vBar != null) {
                    vBar.setVisibility(View.GONE);
                    
                    LinearLayout valBar = this.validateBar;
                    if (valBar != null) {
                        // This drops Retake and Use for the rest of this instance; only the
                        // recreate in onResume brings them back.
                        valBar.removeAllViews();
                        
                        LinearLayout container = this.validateBar;
                        if (container != null) {
                            Button galleryButton = createButton("Galerie", false, new CaptureAction(this, 0));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f);
                            params.setMarginEnd(dpToPx(12));
                            
                            container.addView(galleryButton, params);
                            
                            LinearLayout container2 = this.validateBar;
                            if (container2 != null) {
                                container2.addView(createButton("Ouvrir les réglages", true, new CaptureAction(this, 1)), new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.4f));
                                
                                LinearLayout container3 = this.validateBar;
                                if (container3 != null) {
                                    container3.setVisibility(View.VISIBLE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("barreValider");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("message");
                throw null;
            }
        } else {
            // Granted: the camera starts on the layout that onCreate already built.
            startCamera();
        }
    }

    // Rebuilds the screen when the camera permission was granted from the settings.
    @Override
    public final void onResume() {
        super.onResume();
        // Nothing happens once the camera runs (photoCapture is set), while a captured photo
        // exists, or while the permission is still missing.
        if (this.photoCapture != null || this.photoFile != null || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LinearLayout validateBarView = this.validateBar;
        if (validateBarView != null) {
            // Acts only on the refusal layout, validate bar shown and viewfinder bar gone; any
            // other state is left unchanged.
            if (validateBarView.getVisibility() != View.VISIBLE) {
                return;
            }
            LinearLayout viewfinderBarView = this.viewfinderBar;
            if (viewfinderBarView != null) {
                if (viewfinderBarView.getVisibility() != View.GONE) {
                    return;
                }
                // recreate rebuilds the activity, so onCreate lays out fresh bars and, with the
                // permission now held, calls startCamera.
                recreate();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("barreVisee");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("barreValider");
        throw null;
    }
}
