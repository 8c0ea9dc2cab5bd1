package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stand-in for android-gif-drawable's native GIF handle: it decodes with Glide's gifdecoder and
 * refuses, with an IOException, data that is not a GIF with frames.
 */
public class GifInfoHandle {
    public final StandardGifDecoder decoder;
    /** How many times the animation runs; 0 is for ever. */
    public int loopCount;

    public GifInfoHandle(String path) throws IOException {
        this(new FileInputStream(path));
    }

    /**
     * The whole stream is read into memory before decoding, and the decoder keeps that data; the
     * library decodes in native code.
     */
    public GifInfoHandle(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = input) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        byte[] data = bytes.toByteArray();
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() == 0) {
            throw new IOException("Not a GIF");
        }
        decoder = new StandardGifDecoder(new BitmapMaker());
        decoder.setData(header, data);
        loopCount = decoder.getNetscapeLoopCount() < 0 ? 1 : decoder.getNetscapeLoopCount();
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Hands the decoder new bitmaps and arrays; nothing is pooled. */
    public static class BitmapMaker implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
