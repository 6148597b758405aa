package j9;

import app.random.RandomBase;
import app.random.RandomHolder;

/** kotlin.internal.PlatformImplementations under the shrunk name: a is the instance, b() its default random. */
public class b_2 {
    public static final b_2 a = new b_2();

    public RandomBase b() {
        return new RandomHolder();
    }
}
