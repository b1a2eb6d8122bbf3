// Stand-in for the phone around the started app: its GPU (GL answers every call with a default,
// hands out ids and passes every shader), its 480x800 screen, its frames, a finger on the screen and
// the media player's knowledge of the music file. Points are screen pixels, y growing downward.
package com.fenrotia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {

    private final AndroidGraphics graphics;
    private final GL10 gl10;
    private int lastId;
    private long downTime;

    public Phone(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        gl10 = gpu(GL10.class);
    }

    /** The screen is there: this runs the game's create. */
    public void surface() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        graphics.setGL20(gpu(GL20.class));
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 480, 800);
    }

    /** One frame, then the work queued for the main thread. */
    public void frame() {
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void touch(int x, int y) {
        downTime = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, x, y);
    }

    public void drag(int x, int y) {
        finger(MotionEvent.ACTION_MOVE, x, y);
    }

    public void lift(int x, int y) {
        finger(MotionEvent.ACTION_UP, x, y);
    }

    private void finger(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    private <T> T gpu(Class<T> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            // Every glGetString name gets this same text, where a real GPU answers vendor,
            // renderer and extensions each differently.
            if (name.equals("glGetString"))
                return "OpenGL ES 2.0";
            // Only gen calls that return an int get an id; the forms that fill a buffer return
            // void, so their buffer keeps its zeros, unlike a real driver.
            if (name.startsWith("glCreate") || name.startsWith("glGen") && result == int.class)
                return ++lastId;
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (result == boolean.class)
                return false;
            if (result == int.class)
                return 0;
            return null;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
