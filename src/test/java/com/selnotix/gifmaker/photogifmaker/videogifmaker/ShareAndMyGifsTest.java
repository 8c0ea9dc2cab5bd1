/*
 * Robolectric tests for the share screen, My GIFs and GifViewHelper. They work against real GIF
 * files written by gif into the app's GIF folder on external storage. The share test drives each
 * button and checks the intents it starts. The My GIFs tests cover the empty placeholder, which
 * files the grid lists and in what order, opening one, and when the read permission is asked for
 * again. The GifViewHelper test checks which sources are accepted and how the loopCount attribute
 * reaches the drawable.
 */
package com.selnotix.gifmaker.photogifmaker.videogifmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import obbemex.gif.maker.Start_Activity;
import obbemex.gif.maker.TestSupport;
import unnamed.GifHandleDrawable;
import unnamed.GifViewHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareAndMyGifsTest {

    /** A GIF of the colours in the GIF folder. */
    public static File gif(String name, int... colors) throws Exception {
        // This is the folder that My GIFs lists and that the share provider exposes under
        // gif_folder.
        File file = new File(Environment.getExternalStorageDirectory(), "GIF Maker/GIF Folder/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(out);
            // Each frame lasts 100 ms. One 64 by 64 frame is written per colour, so two colours
            // give a two-frame GIF.
            encoder.setDelay(100);
            for (int color : colors) {
                Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                frame.eraseColor(color);
                encoder.addFrame(frame);
            }
            encoder.finish();
        }
        return file;
    }

    @Test
    public void shareShowsTheAnimatedGifAndSendsItToEachApp() throws Exception {
        File file = gif("made.gif", Color.RED, Color.GREEN);
        // The GIF to show and share is passed as the "path" extra.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("path", file.getPath())).setup().get();
        // The finalimg view shows the GIF as its background, decoded to the two frames written and
        // already animating.
        GifHandleDrawable shown = (GifHandleDrawable) share.findViewById(R.id.finalimg).getBackground();
        assertEquals(2, shown.decoder.decoder.getFrameCount());
        assertTrue(shown.isRunning());

        share.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The provider's authority is the package name plus ".provider", and the gif_folder
        // segment maps to the GIF folder.
        Uri content = Uri.parse("content://com.selnotix.gifmaker.photogifmaker.videogifmaker.provider/gif_folder/made.gif");
        assertEquals(content, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // From here, starting an activity that nothing resolves fails. The WhatsApp send needs the
        // component and its image/gif ACTION_SEND filter registered first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/gif");
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/gif", sent.getType());
        assertEquals(content, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // At API level M the share sends a file Uri instead of a content Uri. Later clicks run at
        // VANILLA_ICE_CREAM again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals(Uri.fromFile(file), shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);

        share.findViewById(R.id.iv_facebook).performClick();
        // No Facebook component is registered, so the screen shows a toast. Its text is compared
        // exactly as written.
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.Iv_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), home.getComponent().getClassName());
        // Home clears the task and starts a new one with Start_Activity, and the share screen
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(share.isFinishing());
    }

    @Test
    public void myGifsListsTheSavedGifsAndOpensOne() throws Exception {
        // Read permission is granted up front, so these screens load files without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // This screen is built before this test writes any file, so it shows the placeholder and
        // hides the grid.
        Delegate_MyCreationActivity empty = Robolectric.buildActivity(Delegate_MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.lstList).getVisibility());

        File first = gif("first.gif", Color.RED, Color.BLUE);
        File second = gif("second.gif", Color.GREEN, Color.BLUE);
        // A one-frame GIF and a 4096-byte text file sit beside the two GIFs. The grid is expected
        // to leave out both.
        gif("tiny.gif", Color.RED);
        File text = new File(first.getParentFile(), "notes.txt");
        try (OutputStream out = new FileOutputStream(text)) {
            out.write(new byte[4096]);
        }
        List<String> expected = new ArrayList<>();
        for (File file : first.getParentFile().listFiles()) {
            if (file.equals(first) || file.equals(second)) {
                expected.add(file.getPath());
            }
        }
        // The grid lists the folder's files in the reverse of listFiles order.
        Collections.reverse(expected);

        Delegate_MyCreationActivity list = Robolectric.buildActivity(Delegate_MyCreationActivity.class).setup().get();
        // Runs the work posted on the main thread so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = list.findViewById(R.id.lstList);
        assertEquals(View.GONE, list.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(expected, Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            // Thumbnails arrive asynchronously, so the test waits until each cell has a drawable
            // before clicking.
            TestSupport.waitFor(() -> cell.getDrawable() != null);
        }
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // The second cell opens the share screen with that file's path.
        assertEquals(expected.get(1), open.getStringExtra("path"));
    }

    @Test
    public void myGifsAsksToReadAgainOnlyWhileTheUserMayBeAsked() {
        // No permission is granted here, so building the screen requests it with code 5.
        Delegate_MyCreationActivity list = Robolectric.buildActivity(Delegate_MyCreationActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        // The system's answer, a denial, as it comes back from the permission dialog.
        Intent denied = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1});
        // Sends a denial back through the framework's permission-result path. While no rationale
        // may be shown, the screen does not ask again, so the last request is still the same
        // object.
        shadowOf(list).internalCallDispatchActivityResult("@android:requestPermissions:", 5, Activity.RESULT_OK, denied);
        assertSame(asked, shadowOf(list).getLastRequestedPermission());
        // Once a rationale may be shown, the same denial makes the screen request again, which
        // yields a new request object.
        shadowOf(list.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
        shadowOf(list).internalCallDispatchActivityResult("@android:requestPermissions:", 5, Activity.RESULT_OK, denied);
        assertNotSame(asked, shadowOf(list).getLastRequestedPermission());
    }

    @Test
    public void gifViewHelperSetsGifsAndTheirLoopCount() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        assertTrue(GifViewHelper.setGifUri(view, Uri.fromFile(gif("a.gif", Color.RED, Color.BLUE))));
        GifHandleDrawable drawable = (GifHandleDrawable) view.getDrawable();
        File notGif = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.gif");
        new FileOutputStream(notGif).close();
        // An empty file is rejected, and so is this drawable resource, with false instead of an
        // exception.
        assertFalse(GifViewHelper.setGifUri(view, Uri.fromFile(notGif)));
        assertFalse(GifViewHelper.setGifResource(view, true, R.drawable.up));

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loopCount, "2")
                .addAttribute(android.R.attr.src, "@drawable/up")
                .build();
        // Reads loopCount and src from the attributes. The last assertion shows the loop count
        // also reaches the GifHandleDrawable already on the view, which now loops twice.
        GifViewHelper.ResourceGifAttributes read = GifViewHelper.loadAttributes(view, attrs, 0, 0);
        assertEquals(2, read.loopCount);
        assertEquals(R.drawable.up, read.srcResId);
        assertEquals(2, drawable.decoder.loopCount);
    }
}
