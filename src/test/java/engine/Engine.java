package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for the native game engine (libapp.so): each call it receives is printed and kept. */
public class Engine {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            line.append(i > 0 ? ", " : "").append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
        }
        line.append(')');
        System.out.println("engine: " + line);
        calls.add(line.toString());
    }
}
