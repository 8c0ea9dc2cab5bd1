package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * Encodes the frames named by the printf pattern (%d counting up from 0 while the files exist) into
 * a new GIF in the GIF folder, each frame shown for the duration seekbar's progress in tenths of a
 * second, then opens the GIF in ShareActivity.
 */
public class GifMakerTask extends AsyncTask<Void, Void, String> {
    public final Gif_Making_Activity activity;
    public final String pattern;
    public final Callback callback;
    public final int delayMillis;

    public interface Callback {
    }

    public GifMakerTask(Gif_Making_Activity activity, String pattern, Callback callback) {
        this.activity = activity;
        this.pattern = pattern;
        this.callback = callback;
        this.delayMillis = activity.durationSeekBar.getProgress() * 100;
    }

    /** A new file in the GIF folder, which is made when missing. */
    public static File newGifFile() {
        File folder = new File(Environment.getExternalStorageDirectory(), "GIF Maker/GIF Folder");
        folder.mkdirs();
        return new File(folder, "GIF_" + System.currentTimeMillis() + ".gif");
    }

    @Override
    public String doInBackground(Void... voids) {
        File gif = newGifFile();
        try (OutputStream out = new FileOutputStream(gif)) {
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(out);
            encoder.setRepeat(0);
            encoder.setDelay(delayMillis);
            for (int i = 0; new File(String.format(pattern, i)).exists(); i++) {
                Bitmap frame = BitmapFactory.decodeFile(String.format(pattern, i));
                encoder.addFrame(frame);
                frame.recycle();
            }
            encoder.finish();
        } catch (IOException e) {
            e.printStackTrace();
            gif.delete();
            return null;
        }
        return gif.getAbsolutePath();
    }

    @Override
    public void onPostExecute(String path) {
        if (path != null) {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("path", path);
            activity.startActivity(intent);
        }
    }
}
