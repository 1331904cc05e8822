/*
 * Drives the QR scanning activity with the camera permission granted. It renders the activity with
 * native graphics to check that the view finder exists and draws, then feeds decoded results
 * straight to handleResult: plain text shows a toast, and a link starts the web view activity with
 * that URL. A second test checks that an empty permission result, as delivered for an interrupted
 * request, does not finish the activity. finderOf searches the scanner's view tree depth-first for
 * the first IViewFinder.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.ScanQRCodeActivity;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.widget.JhZXingScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.core.IViewFinder;

/** The scanner (home's scan button): its finder draws over the camera, and a scanned code opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {

    @Before
    public void setUp() {
        PushStateManager.getInstance().setState(1);
        // Granted before each test so the activity's permission check passes and the scanner can
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theFinderDrawsAndAScannedLinkOpensItsPage() {
        // visible() attaches the window, so the decor view can be measured and drawn below.
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().visible().get();
        ViewGroup frame = activity.findViewById(R.id.content_frame);
        // The scanner is expected to be the frame's first child; the cast fails otherwise.
        JhZXingScannerView scanner = (JhZXingScannerView) frame.getChildAt(0);
        // The finder may be added after setup, so the search is repeated until it finds one.
        View finder = HomeAwait.until(() -> finderOf(scanner));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        // Drawing into a real ARGB bitmap, which native graphics mode allows, runs every view's
        // drawing code, the finder's included; an exception there fails the test.
        root.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
        assertNotNull(finder);

        // A code the app does not handle is refused with a word.
        activity.handleResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        // The toast uses a custom layout whose text sits in toast_tv; the text is trimmed before
        // comparing.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        // Compared with the string resource rather than a literal, so the check holds whatever
        // text the resource has.
        assertEquals(activity.getString(R.string.i18n_vGKeY45K_1708413614936_info), toast.getText().toString().trim());

        // A loopback link; it is expected back unchanged in the url extra.
        String link = "https://127.0.0.1/clinic/notice";
        activity.handleResult(new Result(link, null, null, BarcodeFormat.QR_CODE));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
    }

    @Test
    public void aPermissionRequestCutShortLeavesTheScannerOpen() {
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // The system answers a request that was interrupted (a rotation, say) with no results.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first: each child is tested before its descendants and the first match in child order
     * wins; returns null when the tree holds no finder.
     */
    private static View finderOf(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof IViewFinder) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = finderOf((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
