// Stand-in for Minecraft's ButtonWidget (yarn: net.minecraft.client.gui.widget.ButtonWidget), plain: a labelled box
// that runs its action when clicked with the left button.
package net.minecraft;

public class class_4185 implements class_364, class_4068 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); } // builder

    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25306() { onPress.onPress(this); } // onPress

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        if (button != 0 || !field_22763 || !isMouseOver(mouseX, mouseY)) return false;
        // No click sound is played here; the game's buttons play one on a press.
        method_25306();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        if (!field_22764) return;
        boolean hovered = isMouseOver(mouseX, mouseY);
        // Drawn as flat filled boxes in this stub; the game draws the button from its textured
        // sprites.
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, !field_22763 ? 0xFF2A2A2A : hovered ? 0xFF7C88C4 : 0xFF6F6F6F);
        class_327 tr = class_310.method_1551() != null ? class_310.method_1551().field_1772 : new class_327();
        context.method_27534(tr, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @FunctionalInterface
    public interface class_4241 { // PressAction
        void onPress(class_4185 button);
    }

    public static class class_7840 { // Builder
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); } // build
    }
}
