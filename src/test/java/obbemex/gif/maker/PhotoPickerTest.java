/*
 * Robolectric test of the multiple media picker in photo mode, fed from the in-memory MediaStore
 * in TestSupport. tap presses and releases at the centre of a visible list child, then runs one
 * second of looper time so click handling finishes. The test records three images in two buckets
 * and checks that there is one folder entry per bucket. It then taps images across both folders
 * and checks the paths returned in the result extra.
 */
package obbemex.gif.maker;

import static obbemex.gif.maker.TestSupport.addMedia;
import static obbemex.gif.maker.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @After
    public void clearSession() {
        SessionCleaner.clear();
    }

    /**
     * Uses getChildAt, so position counts laid-out children, not adapter positions, and the item
     * must be on screen.
     */
    public static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        GifMakingActivityTest.touch(list, MotionEvent.ACTION_DOWN, x, y);
        GifMakingActivityTest.touch(list, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsOneEntryPerFolderAndReturnsTheTappedImages() throws Exception {
        TestSupport.MediaStoreProvider store = TestSupport.mediaStore();
        String cat1 = photo("cat1.jpg", Color.RED, 40, 40);
        String cat2 = photo("cat2.jpg", Color.GREEN, 40, 40);
        String dog = photo("dog.jpg", Color.BLUE, 40, 40);
        addMedia(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cat1, "Cats", 1);
        addMedia(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dog, "Dogs", 2);
        addMedia(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cat2, "Cats", 3);

        Gallery picker = Robolectric.buildActivity(Gallery.class, new Intent().putExtra("mode", Gallery.MODE_PHOTOS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView folders = picker.findViewById(R.id.recycler_view);
        RecyclerView images = picker.findViewById(R.id.recycler_view1);
        assertEquals(2, folders.getAdapter().getItemCount());

        tap(folders, 0);
        // After folder 0 is opened, ImagePickerFragment.selectedPaths holds cat2 then cat1, the
        // Cats images in descending date_added order (3 then 1).
        assertEquals(Arrays.asList(cat2, cat1), unnamed.ImagePickerFragment.selectedPaths);
        assertEquals(2, images.getChildCount());
        // Taps image 1, then image 0, then image 1 again, so cat1 is chosen and then unchosen
        // while cat2 stays chosen. The second folder's only image, dog, is added after that.
        tap(images, 1);
        tap(images, 0);
        tap(images, 1);
        tap(folders, 1);
        tap(images, 0);

        // The result lists the chosen images in the order they were tapped: cat2, then dog.
        picker.returnResult();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(cat2, dog), shadowOf(picker).getResultIntent().getStringArrayListExtra("result"));
    }
}
