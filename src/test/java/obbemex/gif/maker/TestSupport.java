/*
 * Shared helpers for the Robolectric tests: an in-memory SQLite provider registered under the
 * MediaStore authority, a helper that inserts rows into it, solid-colour test pictures, and waits
 * that drive the looper. The provider maps the second segment of a content URI to a table, so
 * image and video rows are kept apart. waitFor advances the main looper and sleeps in real time in
 * the same loop, so posted main-thread work and other threads both progress. started builds on
 * waitFor to wait for the launch of one given activity.
 */
package obbemex.gif.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the device's MediaStore, test pictures, and waiting for the app's tasks. */
public final class TestSupport {

    /** The device's MediaStore: images and video tables, queried with the app's own SQL. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database, created fresh by onCreate each time the provider is set up.
         */
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Only these four columns exist, so a projection or selection naming any other column
            // makes SQLite throw.
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPathSegments().size() > 3) {
                selection = "_id = ?";
                args = new String[]{uri.getLastPathSegment()};
            }
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLite's new row id is appended to the table URI, giving an item URI that query
            // resolves by _id. A failed insert returns -1, which is appended as it is.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override
        public String getType(Uri uri) {
            // Types, deletes and updates are not needed: getType returns no type and delete and
            // update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Registers a new provider instance under MediaStore.AUTHORITY, so the app's resolver queries
     * reach it. The instance is returned so rows can be added directly.
     */
    public static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * date_added sets the order within a folder, and the returned item URI can stand in for a
     * camera recording.
     */
    public static Uri addMedia(MediaStoreProvider store, Uri table, String path, String bucket, long added) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_display_name", bucket);
        values.put("date_added", added);
        return store.insert(table, values);
    }

    /** A solid picture in the external storage. */
    public static String photo(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is used only when the name ends in .png; any other name gives JPEG at quality
            // 95, which is why callers compare colours with a tolerance.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper, with time moving, until done holds, while background tasks go on. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails with timed out after 90 seconds of real time.
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper's clock 20 ms and sleeps 20 ms, so main-thread messages
            // and other threads both advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start the activity, and takes its intent. */
    public static Intent started(Class<?> activity) throws InterruptedException {
        waitFor(() -> {
            // Launches of other activities, and intents without a component, are taken off the
            // queue so they cannot sit in front of the launch being waited for.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && (next.getComponent() == null || !activity.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares red, green and blue separately, each within the tolerance inclusive, and ignores
     * alpha. For example, 0xFFFF0000 against 0xFFE01010 with tolerance 40 passes, since the
     * channels differ by 31, 16 and 16.
     */
    public static boolean near(int expected, int actual, int tolerance) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
    }
}
