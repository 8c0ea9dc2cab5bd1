/*
 * Runs jcodec off the main thread: it reads the video's total duration and seeks to evenly spaced
 * times. Each native frame is turned into an ARGB Bitmap in toBitmap, scaled, and passed to
 * Glide's AnimatedGifEncoder. An IOException or JCodecException deletes the partial GIF and yields
 * null, which onPostExecute treats as no result, so the listener hears only of finished files.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns a video into a new GIF in the GIF folder: frames taken FRAMES_PER_SECOND times a second
 * with jcodec, scaled to WIDTH pixels wide. The listener gets the GIF's path on the main thread.
 */
public class GifCreator extends AsyncTask<Void, Void, String> {
    public static final int FRAMES_PER_SECOND = 5;
    public static final int WIDTH = 320;

    public final Context context;
    public final String videoPath;
    public final OnGifCreatedListener listener;

    public interface OnGifCreatedListener {
        void onGifCreated(String gifPath);
    }

    public GifCreator(Context context, String videoPath, OnGifCreatedListener listener) {
        this.context = context;
        this.videoPath = videoPath;
        this.listener = listener;
    }

    @Override
    public String doInBackground(Void... voids) {
        File gif = GifMakerTask.newGifFile();
        try (FileChannelWrapper video = NIOUtils.readableChannel(new File(videoPath));
             OutputStream out = new FileOutputStream(gif)) {
            FrameGrab grab = FrameGrab.createFrameGrab(video);
            double seconds = grab.getVideoTrack().getMeta().getTotalDuration();
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(out);
            // Repeat 0 makes the GIF loop for ever, and each frame shows for 1000 / 5 = 200 ms,
            // which matches the sampling step.
            encoder.setRepeat(0);
            encoder.setDelay(1000 / FRAMES_PER_SECOND);
            // The frame count rounds up: a 2.5 s video gives i < 12.5, so 13 frames are taken at
            // 0, 0.2, ... 2.4 s. A null frame ends the loop early.
            for (int i = 0; i < seconds * FRAMES_PER_SECOND; i++) {
                grab.seekToSecondPrecise((double) i / FRAMES_PER_SECOND);
                Picture picture = grab.getNativeFrame();
                if (picture == null) {
                    break;
                }
                Bitmap frame = toBitmap(picture);
                // The height keeps the aspect ratio using integer division, e.g. a 1920x1080 frame
                // becomes 320x180.
                encoder.addFrame(Bitmap.createScaledBitmap(frame, WIDTH, WIDTH * frame.getHeight() / frame.getWidth(), true));
                frame.recycle();
            }
            encoder.finish();
        } catch (IOException | JCodecException e) {
            e.printStackTrace();
            gif.delete();
            return null;
        }
        return gif.getAbsolutePath();
    }

    /** jcodec keeps RGB bytes as value - 128. */
    public static Bitmap toBitmap(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        byte[] data = rgb.getPlaneData(0);
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Plane 0 packs three bytes per pixel in rows as long as the full picture width,
                // which can exceed the cropped width; only the cropped columns are copied.
                int i = 3 * (y * rgb.getWidth() + x);
                // Adding 128 moves each signed byte back into 0..255, e.g. -128 gives 0 and 127
                // gives 255, before the three are packed as an opaque ARGB pixel.
                pixels[y * width + x] = 0xFF000000 | (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onPostExecute(String gifPath) {
        if (gifPath != null) {
            listener.onGifCreated(gifPath);
        }
    }
}
