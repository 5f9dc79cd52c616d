// Stand-in for Minecraft's KeyBinding (yarn: net.minecraft.client.option.KeyBinding), plain: pressed state and a
// press counter, fed by the client's pressKey/keyPress; every binding is kept by translation key.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> BY_KEY = new LinkedHashMap<>();
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        BY_KEY.put(translationKey, this);
    }

    public boolean method_1434() { return pressed; } // isPressed

    public boolean method_1436() { // wasPressed
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) { this.pressed = pressed; } // setPressed

    /** Host hook: one press of the key (held until released by the client after its next tick). */
    public void press() { pressed = true; timesPressed++; }

    public String method_1431() { return translationKey; } // getTranslationKey

    public int code() { return code; }

    public class_3675.class_307 type() { return type; }

    public static class_304 byTranslationKey(String key) { return BY_KEY.get(key); }

    public static Map<String, class_304> all() { return Collections.unmodifiableMap(BY_KEY); }

    @Override
    public String toString() { return translationKey + " (" + type + " " + code + ")"; }
}
