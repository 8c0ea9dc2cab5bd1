package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * The host's GL binding, supplied by the tests beside EGLImpl: the platform's fails its class
 * set-up without a native GL library. EGL10's EGL_NO_CONTEXT makes one; nothing draws through it.
 */
public class GLImpl implements GL {
}
