// Stand-in for Minecraft's VertexConsumerProvider (yarn: net.minecraft.client.render.VertexConsumerProvider), plain:
// the client's one is the recording buffer class_4598, whose log says what each entity drew.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Recording buffer (yarn: VertexConsumerProvider.Immediate): counts the vertices drawn per layer. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, int[]> drawn = new LinkedHashMap<>();
        private final List<String> log = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            int[] count = drawn.computeIfAbsent(layer, l -> new int[1]);
            return new class_4588() {
                @Override
                public class_4588 method_22912(double x, double y, double z) {
                    count[0]++;
                    return this;
                }
            };
        }

        /** The layers drawn since the last call (with vertex counts), then forgotten. */
        public Map<class_1921, Integer> takeDrawn() {
            Map<class_1921, Integer> out = new LinkedHashMap<>();
            drawn.forEach((l, c) -> out.put(l, c[0]));
            drawn.clear();
            return out;
        }

        public void log(String line) { log.add(line); }

        public List<String> lines() { return log; }

        public void clear() { drawn.clear(); log.clear(); }
    }
}
