/*
 * Robolectric tests that drive the photo GIF editor end to end: editor builds the activity from
 * solid-colour test photos, the tests click its tools and save, and the written GIF is read back
 * through GifInfoHandle. The save helper waits for ShareActivity to be started and opens the path
 * it was given. The frame helper steps the handle's decoder to a chosen frame, so a test can check
 * the size, delay and pixel colours of what was saved. The static helpers editor, save, frame and
 * touch are also used by the other test classes in this package.
 */
package obbemex.gif.maker;

import static obbemex.gif.maker.TestSupport.near;
import static obbemex.gif.maker.TestSupport.photo;
import static obbemex.gif.maker.TestSupport.started;
import static obbemex.gif.maker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import pl.droidsonroids.gif.GifInfoHandle;

@RunWith(RobolectricTestRunner.class)
public class GifMakingActivityTest {

    /**
     * Runs after every test, so each test starts without the session left by the one before.
     */
    @After
    public void clearSession() {
        SessionCleaner.clear();
    }

    /**
     * Writes one 400x300 photo per colour, named photo0.jpg, photo1.jpg and so on, and passes
     * their paths in the path_of_images extra. It then runs the main looper for one simulated
     * second, so work the editor posts while starting has run before the activity is returned.
     */
    public static Gif_Making_Activity editor(int... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            paths.add(photo("photo" + i + ".jpg", colors[i], 400, 300));
        }
        Intent intent = new Intent().putStringArrayListExtra("path_of_images", paths);
        Gif_Making_Activity activity = Robolectric.buildActivity(Gif_Making_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Save, then the frames of the GIF that ShareActivity opens. */
    public static GifInfoHandle save(Gif_Making_Activity activity) throws Exception {
        activity.findViewById(R.id.save_image).performClick();
        // Three seconds of looper time let the save work posted to the main thread run. started
        // then keeps time moving until ShareActivity is launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String path = started(ShareActivity.class).getStringExtra("path");
        // The saved file must lie under GIF Maker/GIF Folder in external storage. The path is the
        // assertion message, so a failure shows where the file went.
        assertTrue(path, path.startsWith(new File(android.os.Environment.getExternalStorageDirectory(), "GIF Maker/GIF Folder").getPath()));
        return new GifInfoHandle(path);
    }

    /**
     * Rewinds the decoder and then advances index + 1 times before reading, so the tests read
     * frame 0 after one advance and frame 2 after three. Each call restarts from the beginning, so
     * frames can be read in any order.
     */
    public static Bitmap frame(GifInfoHandle gif, int index) {
        gif.decoder.resetFrameIndex();
        for (int i = 0; i <= index; i++) {
            gif.decoder.advance();
        }
        return gif.decoder.getNextFrame();
    }

    @Test
    public void photosBecomeAGifOfTheirFrames() throws Exception {
        Gif_Making_Activity activity = editor(Color.RED, Color.GREEN, Color.BLUE);
        GifInfoHandle gif = save(activity);
        assertEquals(3, gif.decoder.getFrameCount());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap frame = frame(gif, i);
            // Every frame is 720 by 720 even though the source photos are 400x300. The pixel at
            // (500, 500) must be within 40 per channel of its photo's colour, because JPEG and the
            // GIF palette shift colours slightly.
            assertEquals(720, frame.getWidth());
            assertEquals(720, frame.getHeight());
            int centre = frame.getPixel(500, 500);
            assertTrue(Integer.toHexString(centre), near(colors[i], centre, 40));
        }
    }

    @Test
    public void leavingTheEditorStopsItsPreview() throws Exception {
        // A 40x30 photo is enough, since only the preview's scheduling is checked.
        Intent intent = new Intent().putStringArrayListExtra("path_of_images", new ArrayList<>(Arrays.asList(photo("photo.jpg", Color.RED, 40, 30))));
        ActivityController<Gif_Making_Activity> controller = Robolectric.buildActivity(Gif_Making_Activity.class, intent).setup();
        Gif_Making_Activity activity = controller.get();
        // The preview runnable is pending once setup has finished. After back is pressed and the
        // activity goes through pause, stop and destroy, no callback for it may remain on the
        // handler.
        assertTrue(activity.handler.hasCallbacks(activity.frameRunnable));
        activity.backButton.performClick();
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.frameRunnable));
    }

    @Test
    public void durationSetsTheThumbAndEachFrameDelay() throws Exception {
        Gif_Making_Activity activity = editor(Color.RED, Color.BLUE);
        SeekBar seekBar = activity.findViewById(R.id.duration_seekbar);
        // Progress 25 shows as 2.5s on the thumb, so one step is a tenth of a second, and each
        // saved frame then carries a 2500 ms delay.
        seekBar.setProgress(25);
        assertEquals("2.5s", ((TextView) activity.sliderThumb.findViewById(R.id.tvProgress)).getText().toString());
        GifInfoHandle gif = save(activity);
        assertEquals(2500, gif.decoder.getDelay(0));
        assertEquals(2500, gif.decoder.getDelay(1));
    }

    @Test
    public void aChosenFilterIsInTheSavedFrames() throws Exception {
        Gif_Making_Activity activity = editor(Color.RED);
        activity.findViewById(R.id.filters).performClick();
        RecyclerView strip = activity.findViewById(R.id.thumbnails);
        // The filter thumbnails are not ready right away, so waitFor keeps the looper and the
        // clock moving until more than three are laid out.
        waitFor(() -> strip.getChildCount() > 3);
        assertEquals(18, strip.getAdapter().getItemCount());
        // Tapping the fourth of the 18 thumbnails on a red photo must give a saved centre pixel
        // near cyan.
        strip.getChildAt(3).performClick();
        GifInfoHandle gif = save(activity);
        int centre = frame(gif, 0).getPixel(500, 500);
        assertTrue(Integer.toHexString(centre), near(Color.CYAN, centre, 40));
    }

    /**
     * Sends one touch event of the given action at (x, y), with the down time and event time both
     * set to now and no meta state.
     */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void typedTextInTheChosenColourIsOnTheSavedFrame() throws Exception {
        Gif_Making_Activity activity = editor(Color.WHITE);
        activity.findViewById(R.id.Text).performClick();
        // Idling lets the text dialog opened by the click show and lay out its views before they
        // are used.
        shadowOf(Looper.getMainLooper()).idle();
        activity.textEditor.setText("WWW");
        View colorBar = activity.textDialog.findViewById(R.id.color_seekbar);
        // A touch at five sevenths of the colour bar's width, halfway down, must give the preview
        // text a colour near blue.
        touch(colorBar, MotionEvent.ACTION_DOWN, colorBar.getWidth() * 5 / 7f, colorBar.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        int color = activity.previewText.getCurrentTextColor();
        assertTrue(Integer.toHexString(color), near(Color.BLUE, color, 40));
        activity.fontTypeLayout.performClick();
        assertTrue(activity.stylePopup.isShowing());
        ListView fonts = activity.stylePopup.getContentView().findViewById(R.id.liststyle);
        // The font popup lists 20 fonts. Picking position 1 must change the typeface, show 02.ttf
        // as the chosen font and close the popup.
        assertEquals(20, fonts.getAdapter().getCount());
        Typeface before = activity.previewText.getTypeface();
        fonts.performItemClick(null, 1, 1);
        assertNotSame(before, activity.previewText.getTypeface());
        assertEquals("02.ttf", activity.selectFontText.getText().toString());
        assertFalse(activity.stylePopup.isShowing());
        activity.doneButton.performClick();
        assertFalse(activity.textDialog.isShowing());
        // Done closes the dialog and adds the text as the frame area's single child.
        assertEquals(1, activity.addFrameLayout.getChildCount());
        Bitmap frame = frame(save(activity), 0);
        // Counts pixels across the whole frame that are within 60 of the chosen colour. More than
        // 50 means the text was drawn into the saved GIF.
        int inColour = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (near(color, frame.getPixel(x, y), 60)) {
                    inColour++;
                }
            }
        }
        assertTrue("text pixels: " + inColour, inColour > 50);
    }

    @Test
    public void aPickedStickerIsOnTheSavedFrameWhereItWasPlaced() throws Exception {
        Gif_Making_Activity activity = editor(Color.WHITE);
        activity.findViewById(R.id.Sticker_imageview).performClick();
        // The sticker button starts a picker for a result. Its intent is used to build
        // Select_Sticker, and the picker's result intent is fed back through receiveResult.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Select_Sticker picker = Robolectric.buildActivity(Select_Sticker.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // The grid has one item per entry in the stickers asset folder.
        assertEquals(Arrays.asList(picker.getAssets().list("stickers")).size(), grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View frameArea = activity.addFrameLayout;
        // A newly placed sticker starts in edit mode. A touch on the frame area at (2, 2) must end
        // editing before the save.
        assertTrue(Gif_Making_Activity.currentSticker.inEdit);
        touch(frameArea, MotionEvent.ACTION_DOWN, 2, 2);
        assertFalse(Gif_Making_Activity.currentSticker.inEdit);
        Bitmap frame = frame(save(activity), 0);
        // The frame-area centre must be near the given colour, while the corner at (2, 2) keeps
        // the photo's white.
        int atSticker = frame.getPixel(frameArea.getWidth() / 2, frameArea.getHeight() / 2);
        assertTrue(Integer.toHexString(atSticker), near(0xFFE53935, atSticker, 40));
        int beside = frame.getPixel(2, 2);
        assertTrue(Integer.toHexString(beside), near(Color.WHITE, beside, 40));
    }
}
