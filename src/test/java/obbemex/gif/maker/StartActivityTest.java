/*
 * Robolectric tests of the home screen. Its photo and video buttons must launch the Gallery picker
 * for a result and pass what it returns to the right editor, and a denied permission must close
 * the screen. pickAndReturn clicks a button, checks the picker started and its request code,
 * answers with the given paths under the result extra, and returns the next activity home starts.
 */
package obbemex.gif.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void clearSession() {
        SessionCleaner.clear();
    }

    /**
     * Fails the test if the button opens anything other than Gallery or uses another request code.
     */
    public static Intent pickAndReturn(Start_Activity home, int button, int requestCode, String... paths) {
        home.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Gallery.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(requestCode, pick.requestCode);
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, result);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void photosAndVideoButtonsLeadThroughThePickerToTheirEditors() {
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Photos use request code 1 and reach Gif_Making_Activity in path_of_images. Video uses
        // code 2 and reaches Video_Trim in path_of_video.
        Intent editor = pickAndReturn(home, R.id.image_gif, 1, "/a.jpg", "/b.jpg");
        assertEquals(Gif_Making_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), editor.getStringArrayListExtra("path_of_images"));

        Intent trimmer = pickAndReturn(home, R.id.video_gif, 2, "/v.mp4");
        assertEquals(Video_Trim.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(Arrays.asList("/v.mp4"), trimmer.getStringArrayListExtra("path_of_video"));
    }

    @Test
    public void aDeniedPermissionClosesHome() {
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // Request code 101 with a single result of -1, the value of
        // PackageManager.PERMISSION_DENIED, must finish the activity.
        home.onRequestPermissionsResult(101, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(home.isFinishing());
    }
}
