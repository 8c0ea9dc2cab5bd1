/*
 * Robolectric tests of small classes in this package that work with Material components or handle
 * fonts, caching, matrices and network pings. Each test builds its piece directly and sets
 * package-visible fields where needed. Results are checked by drawing into a bitmap, counting
 * callbacks, or counting requests on a local HTTP server. No test depends on another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The Robolectric application, used as a context and as the context the cache is expected to
     * hold.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cutoutDrawableClearsItsCutoutAndRedrawsOnlyOnAChange() {
        // The drawable's bounds run from 0 to 40 on each axis, and its cutout runs from (10, 10)
        // to (20, 20).
        CutoutDrawable drawable = new CutoutDrawable();
        drawable.setFillColor(ColorStateList.valueOf(Color.RED));
        drawable.setBounds(0, 0, 40, 40);
        final int[] invalidations = {0};
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidations[0]++;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Setting the same cutout twice must invalidate only once, so an unchanged cutout causes
        // no redraw.
        drawable.setCutout(10, 10, 20, 20);
        drawable.setCutout(10, 10, 20, 20);
        assertEquals(1, invalidations[0]);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // (15, 15) lies inside the cutout and must be fully transparent, while (30, 30) lies
        // outside and must be the solid red fill.
        assertEquals(0, Color.alpha(bitmap.getPixel(15, 15)));
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
    }

    @Test
    public void materialButtonHelperShapesAndStrokesItsLayers() {
        // MaterialButton needs a Material theme, so the app's AppTheme is wrapped around the
        // application context.
        Context themed = new ContextThemeWrapper(app, com.selnotix.gifmaker.photogifmaker.videogifmaker.R.style.AppTheme);
        MaterialButton button = new MaterialButton(themed);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
        MaterialShapeDrawable ripple = new MaterialShapeDrawable();
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        MaterialShapeDrawable shape = new MaterialShapeDrawable();
        // Builds the layers the helper reads: an inset around a ripple and background pair, a
        // plain colour layer, then the shape layer. setShapeAppearance must reach all three shape
        // drawables.
        helper.layerDrawable = new LayerDrawable(new Drawable[]{
                new InsetDrawable(new LayerDrawable(new Drawable[]{ripple, background}), 0), new ColorDrawable(), shape});
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(8).build();
        helper.setShapeAppearance(model);
        for (MaterialShapeDrawable layer : Arrays.asList(ripple, background, shape)) {
            assertSame(model, layer.getShapeAppearanceModel());
        }
        // Stroke width and colour go to the background. The ripple's stroke stays transparent
        // until useSurfaceColor is set, and then takes colorSurface from the button's theme.
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.updateTint();
        assertEquals(3f, background.getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, background.getStrokeColor().getDefaultColor());
        assertEquals(Color.TRANSPARENT, ripple.getStrokeColor().getDefaultColor());
        helper.useSurfaceColor = true;
        helper.updateTint();
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface), ripple.getStrokeColor().getDefaultColor());
    }

    @Test
    public void edgeTreatmentIsAStraightUncutEdge() {
        ShapePath path = new ShapePath();
        EdgeTreatment edge = new EdgeTreatment();
        // The path must end 25 along x and 0 on y, and the edge must not count as cut.
        edge.getEdgePath(25, 0.5f, 4, path);
        assertEquals(25f, path.endX, 0f);
        assertEquals(0f, path.endY, 0f);
        assertTrue(!edge.isEdgeCut());
    }

    @Test
    public void textAppearanceHelperCachesTheWidthAndAppliesANewAppearance() {
        final int[] updates = {0};
        TextAppearanceHelper helper = new TextAppearanceHelper(new TextAppearanceHelper.TextDrawableListener() {
            public void onFontUpdated() {
                updates[0]++;
            }

            public int[] getState() {
                return new int[0];
            }

            public boolean onStateChange(int[] state) {
                return false;
            }
        });
        // The width is cached: after ab is measured, the longer abcdef returns the same value
        // until textWidthDirty is set.
        float width = helper.measureTextWidth("ab");
        assertEquals(width, helper.measureTextWidth("abcdef"), 0f);
        helper.textWidthDirty = true;
        assertTrue(helper.measureTextWidth("abcdef") > width);

        Context themed = new ContextThemeWrapper(app, com.selnotix.gifmaker.photogifmaker.videogifmaker.R.style.AppTheme);
        TextAppearance appearance = new TextAppearance(themed, R.style.TextAppearance_MaterialComponents_Headline1);
        // A new appearance sets the paint's text size, marks the width dirty and notifies the
        // listener once. Applying the same appearance again gives no second notification.
        helper.updateTextAppearance(appearance, themed);
        assertEquals(appearance.textSize, helper.textPaint.getTextSize(), 0f);
        assertTrue(helper.textWidthDirty);
        assertEquals(1, updates[0]);
        helper.updateTextAppearance(appearance, themed);
        assertEquals(1, updates[0]);
    }

    @Test
    public void aFontResultReachesEachWaitingListenerOnceAndCallbacksRunLater() {
        final List<FontRequestWorker.FontResult> replies = new ArrayList<>();
        WorkerThread.ReplyListener<FontRequestWorker.FontResult> listener = replies::add;
        // Two listener entries wait on the key font, and two replies follow. The result must
        // arrive twice in all, once per waiting entry, not four times.
        FontRequestWorker.PENDING_CALLBACKS.put("font", new ArrayList<>(Arrays.asList(listener, listener)));
        FontRequestWorker.FontResult result = new FontRequestWorker.FontResult();
        new KeyedResultListener("font").onReply(result);
        new KeyedResultListener("font").onReply(result);
        assertEquals(Arrays.asList(result, result), replies);

        final List<Object> heard = new ArrayList<>();
        FontRequestCallback callback = new FontRequestCallback() {
            public void onTypefaceReceived(Typeface typeface) {
                heard.add(typeface);
            }

            public void onFailure(int failCode) {
                heard.add(failCode);
            }
        };
        // Neither callback runs at once. With a null handler and with a main-looper handler, heard
        // stays empty until the looper idles, and then holds the two calls in order.
        callback.notifyTypefaceReceived(Typeface.DEFAULT, null);
        callback.notifyFailure(3, new android.os.Handler(Looper.getMainLooper()));
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Typeface.DEFAULT, 3), heard);
    }

    @Test
    public void cacheHolderKeepsOneCacheOnTheApplicationContext() {
        // A themed wrapper still gives a cache bound to the application context, and asking again
        // with the application returns the same instance.
        ImageCache cache = CacheHolder.getCache(new ContextThemeWrapper(app, 0));
        assertSame(app, cache.context);
        assertSame(cache, CacheHolder.getCache(app));
    }

    @Test
    public void imageMatrixPropertyReadsAndWritesAViewsMatrix() {
        ImageView view = new ImageView(app);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Layout gives the view a size. Setting a matrix through the property and reading it back
        // must give an equal matrix.
        view.layout(0, 0, 20, 20);
        Matrix moved = new Matrix();
        moved.setTranslate(5, 7);
        ImageMatrixProperty property = new ImageMatrixProperty();
        property.set(view, moved);
        assertEquals(moved, property.get(view));
        // DateSelection.EMPTY holds neither a time nor a time zone.
        assertNull(DateSelection.EMPTY.timeInMillis);
        assertNull(DateSelection.EMPTY.timeZone);
    }

    @Test
    public void urlPingThreadSendsOneRequest() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress. The handler
        // counts each request and answers 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            UrlPingThread ping = new UrlPingThread("http://127.0.0.1:" + server.getAddress().getPort() + "/ping");
            ping.start();
            // Waits up to ten seconds for the thread, then expects exactly one request. The server
            // is stopped even if the check fails.
            ping.join(10_000);
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
