// Stand-in for the device's EGL context: EGL10 makes one for EGL_NO_CONTEXT, and the real one
// needs native GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Null here; a real context returns its GL.
        return null;
    }
}
