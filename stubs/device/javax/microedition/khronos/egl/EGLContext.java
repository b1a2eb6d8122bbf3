// Stand-in for the device's EGL: Android's EGLContext needs native EGL. Its EGL answers every call
// with false or null, but reports one config, so that libGDX finds OpenGL ES 2.0.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // Only the count is set; real EGL also fills the configs array.
                if (method.getName().equals("eglChooseConfig"))
                    ((int[]) args[4])[0] = 1;
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
