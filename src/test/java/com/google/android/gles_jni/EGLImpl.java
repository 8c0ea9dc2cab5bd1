package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL;

/**
 * The host's GPU driver binding, supplied by the tests: Robolectric has no native EGL library, and
 * the platform's binding fails its class set-up, which EGL10's constants (EGL_NO_SURFACE,
 * EGL_NO_CONTEXT) pull in. This one sets up nothing; no EGL call reaches it, since the app's
 * offscreen context has an EGL of its own.
 */
public class EGLImpl implements EGL {
}
