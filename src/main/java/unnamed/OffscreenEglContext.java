/*
 * Allocates an ARGB_8888 bitmap of width by height and installs it in
 * GPUImageNativeLibrary.surface, where GpuRenderer.onDrawFrame paints into it. The EGL handles and
 * gl start null and nothing here fills them. egl is a NoEgl, which reports success for every call
 * without any effect. threadName holds the name of the thread that built the object.
 */
package unnamed;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * The offscreen surface, as a CPU stand-in (no GPU here): a bitmap of the given size, made the
 * current surface of the thread that creates it. Its EGL is a do-nothing one of its own, so
 * EGLContext.getEGL() is never called.
 */
public class OffscreenEglContext {
    public final int width;
    public final int height;
    /**
     * Field initialisers run in the constructor, so this is the creating thread's name, not that
     * of any later caller.
     */
    public final String threadName = Thread.currentThread().getName();
    /**
     * Calls through this field never touch a native EGL library.
     */
    public final EGL10 egl = new NoEgl();
    public GpuRenderer renderer;
    public Bitmap resultBitmap;
    public GL10 gl;
    public EGLConfig eglConfig;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public EGLContext eglContext;

    public OffscreenEglContext(int width, int height) {
        this.width = width;
        this.height = height;
        // Four bytes a pixel, so 100 by 100 takes 40000 bytes. This bitmap replaces whatever
        // surface was set before it. Bitmap.createBitmap throws if width or height is zero or
        // less.
        GPUImageNativeLibrary.surface.set(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** An EGL that does nothing: the surface above needs none. */
    public static class NoEgl implements EGL10 {
        /**
         * Returns true without writing the config array or the count, so a caller reads back
         * whatever values it put there.
         */
        public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int s, int[] n) { return true; }
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
        /**
         * Each create and get method returns null, so every handle obtained through this EGL is
         * null.
         */
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return true; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return true; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int r) { return null; }
        public EGLDisplay eglGetDisplay(Object d) { return null; }
        /**
         * Always EGL_SUCCESS, so error checks after any call pass.
         */
        public int eglGetError() { return EGL_SUCCESS; }
        public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return true; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return true; }
        /**
         * Returns null for every name, including vendor and extensions.
         */
        public String eglQueryString(EGLDisplay d, int n) { return null; }
        public boolean eglReleaseThread() { return true; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return true; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglTerminate(EGLDisplay d) { return true; }
        public boolean eglWaitGL() { return true; }
        public boolean eglWaitNative(int e, Object b) { return true; }
    }
}
