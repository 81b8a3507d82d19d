package engine;

import com.android.gl2jni.QualityTesting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The engine's side of QualityTesting.getUIList. */
@Implements(QualityTesting.class)
public class ShadowQualityTesting {
    @Implementation
    protected static void getUIList(String[] controlNameArray) {
        Engine.call("getUIList", (Object) controlNameArray);
    }
}
