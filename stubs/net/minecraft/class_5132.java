// Stand-in for Minecraft's DefaultAttributeContainer (yarn: net.minecraft.entity.attribute.DefaultAttributeContainer), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_5132 {
    private final Map<class_1320, Double> values;

    class_5132(Map<class_1320, Double> values) { this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }

    public static class_5133 method_26861() { return new class_5133(); } // builder
    /** Fresh instances (base values set) for a new living entity. */
    public Map<class_1320, class_1324> createInstances() {
        Map<class_1320, class_1324> out = new LinkedHashMap<>();
        values.forEach((a, v) -> out.put(a, new class_1324(a, v)));
        return out;
    }

    // Builder
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        /**
         * A repeated attribute overwrites its earlier value here, while the real builder rejects
         * duplicate keys when it builds.
         */
        public class_5133 method_26868(class_1320 attribute, double value) { values.put(attribute, value); return this; } // add
        public class_5133 method_26867(class_1320 attribute) { return method_26868(attribute, attribute.method_6169()); } // add (default)
        public class_5132 method_26866() { return new class_5132(values); } // build
    }
}
