/*
 * Answers QualityTesting's static queries under Robolectric from the shared controls map, which a
 * test fills beforehand; getUIList only records the requested names in Engine.calls. Each getter
 * looks its control up by name and reads one slot of that control's array, so the arrays must hold
 * Strings in slots 0 to 2 and Integers in slots 3 to 6.
 */
package engine;

import com.android.gl2jni.QualityTesting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** The engine's side of QualityTesting: getUIList, and its controls' values. */
@Implements(QualityTesting.class)
public class ShadowQualityTesting {
    /** By control name: name, text, shown text, left, top, width, height; others answer "" and 0. */
    public static final Map<String, Object[]> controls = new HashMap<String, Object[]>();

    @Implementation
    protected static void getUIList(String[] controlNameArray) {
        // The cast to Object passes the array as one argument rather than as the varargs array, so
        // Engine.call prints it with Arrays.toString, for example getUIList([ok, cancel]).
        Engine.call("getUIList", (Object) controlNameArray);
    }

    /**
     * An unknown name gives the fallback none. For a known name, an array shorter than index + 1
     * throws ArrayIndexOutOfBoundsException, and a slot of the wrong type throws
     * ClassCastException in the getter.
     */
    private static Object value(String controlName, int index, Object none) {
        Object[] control = controls.get(controlName);
        return control == null ? none : control[index];
    }

    @Implementation
    protected static String getName(String controlName) {
        return (String) value(controlName, 0, "");
    }

    @Implementation
    protected static String getText(String controlName) {
        return (String) value(controlName, 1, "");
    }

    @Implementation
    protected static String getShowText(String controlName) {
        return (String) value(controlName, 2, "");
    }

    @Implementation
    protected static int getAbsLeft(String controlName) {
        // A null in an int slot throws NullPointerException when it is unboxed.
        return (Integer) value(controlName, 3, 0);
    }

    @Implementation
    protected static int getAbsTop(String controlName) {
        return (Integer) value(controlName, 4, 0);
    }

    @Implementation
    protected static int getWidth(String controlName) {
        return (Integer) value(controlName, 5, 0);
    }

    @Implementation
    protected static int getHeight(String controlName) {
        return (Integer) value(controlName, 6, 0);
    }
}
