/*
 * Starts the activity through Robolectric, then creates the surface and draws one frame before any
 * test acts. tap maps world points (y up) onto the 800-pixel-high screen (y down). top and screen
 * read the state manager's stack out of the libGDX listener by reflection, and field and set reach
 * private fields, turning reflection failures into assertion errors.
 */
package com.fenrotia;

import java.lang.reflect.Field;
import java.util.Stack;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does, then gives the phone's screen and first frame. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AndroidLauncher app;
    protected Phone phone;

    protected void start() {
        app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        phone = new Phone(app);
        phone.surface();
        phone.frame();
    }

    /** A finger goes down and up at a world point (y up). */
    protected void tap(int x, int y) {
        // World y 550 becomes screen y 250.
        phone.touch(x, 800 - y);
        phone.lift(x, 800 - y);
    }

    protected Object top() {
        Stack<?> states = (Stack<?>) field(field(app.getApplicationListener(), "gsm"), "states");
        return states.peek();
    }

    protected String screen() {
        return top().getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass, such as State's gsm or cam, cannot be reached this way.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
