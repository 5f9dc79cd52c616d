// Stand-in for Minecraft's Screen (yarn: net.minecraft.client.gui.screen.Screen), plain: size, children, drawables,
// input routing and closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785; // title
    protected class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    protected class_327 field_22793; // textRenderer
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public final void method_25423(class_310 client, int width, int height) { // init
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {} // init

    protected <T extends class_364 & class_4068> T method_37063(T child) { // addDrawableChild
        children.add(child);
        drawables.add(child);
        return child;
    }

    public void method_25393() {} // tick

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        for (class_4068 d : List.copyOf(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context) { // renderBackground
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        // Clicks only go to the first child that takes them; Minecraft's Screen also makes that
        // child focused and starts a left-button drag.
        for (class_364 child : List.copyOf(children)) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) { // mouseScrolled
        for (class_364 child : List.copyOf(children)) if (child.method_25401(mouseX, mouseY, amount)) return true;
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == class_3675.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Every child gets the key in order until one takes it here, whereas Minecraft's Screen
        // handles Tab and arrow navigation and passes other keys only to the focused child.
        for (class_364 child : List.copyOf(children)) if (child.method_25404(keyCode, scanCode, modifiers)) return true;
        return false;
    }

    public void method_25419() { (field_22787 != null ? field_22787 : class_310.method_1551()).method_1507(null); } // close

    public void method_25432() {} // removed

    public boolean method_25421() { return true; } // shouldPause

    public boolean method_25422() { return true; } // shouldCloseOnEsc
}
