/*
 * Robolectric tests of the video path. Clips are encoded with JCodec and either picked through
 * Gallery in video mode or returned as a camera recording through the in-memory MediaStore. They
 * are then trimmed in Video_Trim or converted by Convert_to_gif, and the GIF written to GIF
 * Maker/GIF Folder is read back. Pixels are compared with a tolerance of 48, since colours pass
 * through video compression and then a GIF palette.
 */
package obbemex.gif.maker;

import static obbemex.gif.maker.GifMakingActivityTest.frame;
import static obbemex.gif.maker.TestSupport.near;
import static obbemex.gif.maker.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pl.droidsonroids.gif.GifInfoHandle;

@RunWith(RobolectricTestRunner.class)
public class VideoToGifTest {

    @After
    public void clearSession() {
        SessionCleaner.clear();
    }

    /** An MP4 of one second of each colour. */
    public static String video(int... colors) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        // Five frames per second, matching the five repeats per colour below, so each colour lasts
        // one second. Every call overwrites the same clip.mp4.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 5);
        for (int color : colors) {
            // JCodec's RGB plane holds signed bytes offset by 128, packed three to a pixel, so a
            // channel of 255 is stored as 127 and 0 as -128.
            Picture picture = Picture.create(64, 64, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < rgb.length; i += 3) {
                rgb[i] = (byte) (Color.red(color) - 128);
                rgb[i + 1] = (byte) (Color.green(color) - 128);
                rgb[i + 2] = (byte) (Color.blue(color) - 128);
            }
            for (int n = 0; n < 5; n++) {
                encoder.encodeNativeFrame(picture);
            }
        }
        // finish completes the MP4 file before it is read.
        encoder.finish();
        return file.getAbsolutePath();
    }

    public static Video_Trim trimmer(String path) {
        // The trimmer gets the path both through the static Start_Activity.selectedPaths and the
        // path_of_video extra, and the cancel test checks that the static list is emptied.
        Start_Activity.selectedPaths.add(path);
        Intent intent = new Intent().putStringArrayListExtra("path_of_video", new ArrayList<>(Arrays.asList(path)));
        return Robolectric.buildActivity(Video_Trim.class, intent).setup().get();
    }

    public static File[] gifFolder() {
        // listFiles returns null when the folder does not exist, so an empty array is returned
        // instead.
        File[] files = new File(Environment.getExternalStorageDirectory(), "GIF Maker/GIF Folder").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void aTrimmedVideoBecomesAGifOfItsFrames() throws Exception {
        String clip = video(Color.RED, Color.BLUE);
        TestSupport.addMedia(TestSupport.mediaStore(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip, "Movies", 1);
        Gallery picker = Robolectric.buildActivity(Gallery.class, new Intent().putExtra("mode", Gallery.MODE_VIDEOS)).setup().get();
        // The video picker's list is the first child of the content view.
        ListView videos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        videos.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(clip), shadowOf(picker).getResultIntent().getStringArrayListExtra("result"));
        Video_Trim trim = trimmer(clip);
        // The controls are the second child of the timeline view. Child 1 starts the GIF and child
        // 0 cancels, as the two tests use them.
        ViewGroup controls = (ViewGroup) ((ViewGroup) trim.findViewById(R.id.timeLine)).getChildAt(1);
        controls.getChildAt(1).performClick();
        GifInfoHandle gif = new GifInfoHandle(started(ShareActivity.class).getStringExtra("path"));
        assertTrue(trim.isFinishing());
        // The first frame must be red and the last blue, so the GIF covers both seconds of the
        // clip.
        int first = frame(gif, 0).getPixel(10, 10);
        int last = frame(gif, gif.decoder.getFrameCount() - 1).getPixel(10, 10);
        assertTrue(Integer.toHexString(first), near(Color.RED, first, 48));
        assertTrue(Integer.toHexString(last), near(Color.BLUE, last, 48));
    }

    @Test
    public void cancelClosesTheTrimmerAndEmptiesThePickedPaths() throws Exception {
        Video_Trim trim = trimmer(video(Color.GREEN));
        ViewGroup controls = (ViewGroup) ((ViewGroup) trim.findViewById(R.id.timeLine)).getChildAt(1);
        controls.getChildAt(0).performClick();
        assertTrue(trim.isFinishing());
        assertTrue(Start_Activity.selectedPaths.isEmpty());
        assertTrue(Video_Trim.videoPaths.isEmpty());
    }

    @Test
    public void convertToGifConvertsTheVideoOfItsExtraOnceReadingIsGranted() throws Exception {
        // Unlike Video_Trim, Convert_to_gif takes a single string extra, not a list.
        Intent intent = new Intent().putExtra("path_of_video", video(Color.GREEN));
        Convert_to_gif convert = Robolectric.buildActivity(Convert_to_gif.class, intent).setup().get();
        // The creator task stays pending until the read permission is granted with request code
        // 112.
        assertEquals(AsyncTask.Status.PENDING, convert.gifCreator.getStatus());
        convert.onRequestPermissionsResult(112, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> convert.gifCreator.getStatus() == AsyncTask.Status.FINISHED);
        // Exactly one GIF must be in the folder, so it is the one just written.
        assertEquals(1, gifFolder().length);
        int pixel = frame(new GifInfoHandle(gifFolder()[0].getPath()), 0).getPixel(10, 10);
        assertTrue(Integer.toHexString(pixel), near(Color.GREEN, pixel, 48));
    }

    @Test
    public void aCameraRecordingIsConvertedThroughMediaStore() throws Exception {
        // The recording exists only as a MediaStore row, whose item URI is handed back as the
        // camera's result data.
        Uri recording = TestSupport.addMedia(TestSupport.mediaStore(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video(Color.BLUE), "Camera", 1);
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // The camera button is used with the device reporting a camera feature.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        home.findViewById(R.id.camera_gif).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(recording));
        String gif = started(ShareActivity.class).getStringExtra("path");
        // The GIF given to ShareActivity must be the first file in the GIF folder.
        assertEquals(gifFolder()[0].getPath(), gif);
    }
}
