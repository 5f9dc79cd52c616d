// Plain stand-in helper (AzureLib has its own render pipeline): draws a geo model (as a unit cube: geo files are
// not loaded) into a translucent entity layer of its texture; the layer names the model and the playing animation,
// so the client's recording buffer shows "model=<geo> animation=<name> texture=<png>".
package mod.azure.azurelib.render;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import org.joml.Matrix4f;

public final class AzRendering {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

    private AzRendering() {}

    public static void draw(class_2960 model, class_2960 texture, String animation, class_4587 matrices, class_4597 buffers, int light) {
        String label = model + " animation=" + (animation == null ? "none" : animation);
        class_4588 out = buffers.getBuffer(new class_1921("entity_translucent", texture, label) {});
        Matrix4f m = matrices.method_23760().method_23761();
        for (int[] face : FACES) {
            for (int k = 0; k < 4; k++) {
                int c = face[k];
                out.method_22918(m, (c & 1) == 0 ? -0.5f : 0.5f, (c & 2) == 0 ? 0f : 1f, (c & 4) == 0 ? -0.5f : 0.5f)
                        .method_22915(1f, 1f, 1f, 1f).method_22913(k == 1 || k == 2 ? 1f : 0f, k >= 2 ? 1f : 0f)
                        .method_22916(light).method_1344();
            }
        }
    }
}
