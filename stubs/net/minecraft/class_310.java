// Stand-in for Minecraft's MinecraftClient (yarn: net.minecraft.client.MinecraftClient), plain: the one client of
// the host, following one server player. Each tick it runs its queued tasks, mirrors that player's server world into
// its client world, fires the client tick events, ticks the screen, the client entities and the particles, then draws
// every entity into a recording buffer (its log is renders()) and the HUD and open screen into a picture (shot()).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings({"unchecked", "rawtypes"})
public class class_310 {
    // Every entity is drawn at this fixed full-bright light, where the game looks up the light at
    // each entity; SKY fills the frame in place of a drawn world.
    private static final int LIGHT = 0xF000F0, SKY = 0xFF78A7FF;
    private static final Map<String, Vanilla> VANILLA = new HashMap<>();
    private static class_310 instance;
    public class_746 field_1724; // player
    public final class_315 field_1690 = new class_315(); // options
    public final class_638 field_1687; // world
    public class_437 field_1755; // currentScreen
    public final class_327 field_1772 = new class_327(); // textRenderer
    private final MinecraftServer server;
    private final class_3222 serverPlayer;
    private final class_1060 textureManager = new class_1060();
    private final class_1071 skinProvider = new class_1071();
    // Fixed at 854 by 480 with a scale factor of 2, where the game's scale follows the GUI scale
    // option and the window's real size.
    private final class_1041 window = new class_1041(854, 480, 2);
    private final class_5599 modelLoader = new class_5599();
    private final class_5617.class_5618 rendererContext = new class_5617.class_5618(modelLoader, field_1772);
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Map<Boolean, class_1007> playerRenderers = new HashMap<>();
    private final List<Live> particles = new ArrayList<>();
    private final List<Live> newParticles = new ArrayList<>();
    private final List<class_304> held = new ArrayList<>();
    private final Set<Integer> failed = new HashSet<>();
    private final class_4597.class_4598 buffer = new class_4597.class_4598();
    private List<String> renderLog = List.of();
    private BufferedImage picture;
    private int particlesRead;
    private double mouseX = -1, mouseY = -1;

    public class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        instance = this;
        field_1687 = new class_638(this);
        particlesRead = server.method_30002().particleLog().size();
        mirror();
    }

    public static class_310 method_1551() { return instance; } // getInstance

    public class_1060 method_1531() { return textureManager; } // getTextureManager

    public class_1071 method_1582() { return skinProvider; } // getSkinProvider

    public class_1041 method_22683() { return window; } // getWindow

    public class_5599 method_31974() { return modelLoader; } // getEntityModelLoader

    // Unlike the game, a null screen stays null here: no title or death screen is opened in its
    // place.
    public void method_1507(class_437 screen) { // setScreen
        class_437 old = field_1755;
        if (old != null) old.method_25432();
        field_1755 = screen;
        if (screen != null) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            screen.method_25423(this, window.method_4486(), window.method_4502());
        } else if (old != null) {
            System.out.println("screen: none");
        }
    }

    /** Queues a task for the next client tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        // The game's client fills its world from network packets; here mirror() copies the server
        // entities directly at the start of each tick.
        mirror();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1755 != null) field_1755.method_25393();
        // Passengers are skipped and never ticked, where the game ticks them through their
        // vehicle.
        for (class_1297 e : field_1687.entities()) if (!e.method_31481() && e.method_5854() == null) e.method_5773();
        for (class_1297 e : field_1687.entities()) if (e.method_31481()) field_1687.removeEntity(e);
        tickParticles();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        boolean riding = serverPlayer.method_5854() != null;
        if (riding || serverPlayer.field_6250 != 0 || serverPlayer.field_6212 != 0) { // riding: movement keys go to the server player (PlayerInputC2SPacket)
            class_315 o = field_1690;
            float f = !riding ? 0 : (o.field_1894.method_1434() ? 1 : 0) - (o.field_1881.method_1434() ? 1 : 0), s = !riding ? 0 : (o.field_1913.method_1434() ? 1 : 0) - (o.field_1849.method_1434() ? 1 : 0);
            server.execute(() -> { serverPlayer.field_6250 = f; serverPlayer.field_6212 = s; });
        }
        while (field_1690.field_1869.method_1436()) server.execute(serverPlayer::hostDropSelected); // PlayerActionC2SPacket DROP_ITEM
        held.forEach(k -> k.method_23481(false));
        held.clear();
        render();
    }

    // ---- the mirror of the server world the player is in

    private void mirror() {
        class_3218 world = serverPlayer.method_51469();
        field_1687.setTime(world.method_8510());
        Set<Integer> seen = new HashSet<>();
        for (class_1297 source : world.method_27909()) {
            if (source.method_31481()) continue;
            seen.add(source.method_5628());
            class_1297 copy = field_1687.method_8469(source.method_5628());
            if (copy != null && copy.method_5864() != source.method_5864()) {
                field_1687.removeEntity(copy);
                copy = null;
            }
            if (copy == null) {
                if (failed.contains(source.method_5628())) continue;
                try {
                    copy = create(source);
                } catch (RuntimeException ex) {
                    failed.add(source.method_5628());
                    System.err.println("client copy of " + source + " failed: " + ex);
                    continue;
                }
                if (copy == null) continue;
                copy.hostCopyFrom(source);
                field_1687.method_8649(copy);
            }
            copy.hostCopyFrom(source);
        }
        for (class_1297 e : field_1687.entities()) {
            if (!seen.contains(e.method_5628())) {
                e.method_5650(class_1297.class_5529.field_26999);
                field_1687.removeEntity(e);
                if (e == field_1724) field_1724 = null;
            }
        }
    }

    private class_1297 create(class_1297 source) {
        class_1297 copy;
        if (source instanceof class_3222 player) {
            class_746 p = new class_746(this, field_1687, new class_634(server, player), player.method_7334());
            if (player.method_5667().equals(serverPlayer.method_5667())) field_1724 = p;
            copy = p;
        } else {
            copy = source.method_5864().method_5883(field_1687);
            if (copy == null) return null;
        }
        copy.method_5838(source.method_5628());
        copy.method_5826(source.method_5667());
        copy.field_6012 = source.field_6012;
        return copy;
    }

    // ---- particles

    /** Makes a particle with the factory registered for its type (a plain one when none is registered). */
    public void addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_2396<?> type = effect.method_10295();
        class_707 factory = ParticleFactoryRegistry.lookup(type);
        // The game's particle manager makes no particle for a type without a factory; this stub
        // falls back to PlainParticle instead.
        class_703 p = factory != null ? factory.method_3090(effect, field_1687, x, y, z, vx, vy, vz) : new PlainParticle(field_1687, x, y, z, vx, vy, vz);
        if (p != null) newParticles.add(new Live(type, p));
    }

    private void tickParticles() {
        for (Live l : new ArrayList<>(particles)) {
            l.particle.method_3070();
            if (!l.particle.method_3086()) particles.remove(l);
        }
        // Particles are replayed from the log of the server's overworld, whatever world the player
        // is in, rather than received as packets; a shrunken log restarts the count.
        List<Object[]> log = server.method_30002().particleLog();
        if (log.size() < particlesRead) particlesRead = 0;
        for (; particlesRead < log.size(); particlesRead++) {
            Object[] p = log.get(particlesRead);
            addParticle((class_2394) p[0], (Double) p[1], (Double) p[2], (Double) p[3], (Double) p[4], (Double) p[5], (Double) p[6]);
        }
        particles.addAll(newParticles);
        newParticles.clear();
    }

    private record Live(class_2396<?> type, class_703 particle) {}

    /** The particle of a type with no registered factory: the default motion and lifetime. */
    static final class PlainParticle extends class_703 {
        PlainParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
        }

        @Override
        public class_3999 method_18122() { return class_3999.field_17828; }
    }

    // ---- rendering

    private void render() {
        buffer.clear();
        List<String> lines = new ArrayList<>();
        for (class_1297 e : field_1687.entities()) lines.add(renderEntity(e));
        Map<String, Integer> counts = new TreeMap<>();
        for (Live l : particles) {
            class_2960 id = class_7923.field_41180.method_10221(l.type);
            counts.merge(id == null ? String.valueOf(l.type) : id.toString(), 1, Integer::sum);
        }
        counts.forEach((id, n) -> lines.add("particle " + id + " " + n));
        renderLog = lines;
        picture = drawFrame();
    }

    private String renderEntity(class_1297 e) {
        String head = "#" + e.method_5628() + " " + e.method_5864();
        class_897 renderer;
        try {
            renderer = rendererFor(e);
        } catch (RuntimeException ex) {
            return head + " renderer error: " + ex;
        }
        if (renderer == null) return head + " no renderer";
        head += " " + renderer.getClass().getSimpleName();
        class_4587 matrices = new class_4587();
        class_243 camera = field_1724 != null ? field_1724.method_33571() : new class_243(0, 0, 0);
        matrices.method_22904(e.method_23317() - camera.field_1352, e.method_23318() - camera.field_1351, e.method_23321() - camera.field_1350);
        buffer.takeDrawn();
        try {
            // The tick delta is always 1 here, not the frame's partial tick.
            renderer.method_3936(e, e.method_36454(), 1f, matrices, buffer, LIGHT);
        } catch (RuntimeException ex) {
            buffer.takeDrawn();
            return head + " render error: " + ex;
        }
        Map<class_1921, Integer> drawn = buffer.takeDrawn();
        if (drawn.isEmpty()) return head + " drew nothing";
        List<String> parts = new ArrayList<>();
        drawn.forEach((layer, vertices) -> parts.add(layer.name().equals("text") ? "label"
                : "model=" + (layer.model() == null ? "-" : layer.model()) + " texture=" + (layer.texture() == null ? "-" : layer.texture())));
        String pose = "";
        if (renderer instanceof class_1007 r && drawn.keySet().stream().anyMatch(l -> "class_591".equals(l.model()))) { // drawn with the player model
            class_591<?> m = r.method_4038();
            pose = "\n  pose head " + angles(m.field_3398) + " right_arm " + angles(m.field_3401) + " left_arm " + angles(m.field_27433) + " hat " + angles(m.field_3394);
        }
        return head + " " + String.join(" | ", parts) + pose;
    }

    /** A part's x y z rotation (pitch, yaw, roll) in radians, to two decimals, as setAngles left it. */
    private static String angles(class_630 p) {
        return Math.round(p.field_3654 * 100) / 100f + " " + Math.round(p.field_3675 * 100) / 100f + " " + Math.round(p.field_3674 * 100) / 100f;
    }

    private class_897<?> rendererFor(class_1297 e) {
        if (e instanceof class_1657 player) {
            boolean slim = skinProvider.method_44705(player.method_7334()).method_12832().contains("/slim/");
            return playerRenderers.computeIfAbsent(slim, s -> new class_1007(rendererContext, s));
        }
        class_1299<?> type = e.method_5864();
        if (renderers.containsKey(type)) return renderers.get(type);
        class_5617 factory = EntityRendererRegistry.lookup(type);
        class_897<?> made = null;
        if (factory != null) made = factory.create(rendererContext);
        else {
            class_2960 id = class_7923.field_41177.method_10221(type);
            Vanilla v = id != null && id.method_12836().equals("minecraft") ? VANILLA.get(id.method_12832()) : null;
            if (v != null) made = new VanillaMobRenderer(rendererContext, v.model.apply(modelLoader.method_32072(v.layer)), v.texture);
        }
        renderers.put(type, made);
        return made;
    }

    private record Vanilla(class_5601 layer, Function<class_630, class_583> model, class_2960 texture) {}

    private static void vanilla(String id, class_5601 layer, Function<class_630, class_583> model, String texture) {
        VANILLA.put(id, new Vanilla(layer, model, new class_2960("minecraft", "textures/entity/" + texture + ".png")));
    }

    static {
        vanilla("zombie", class_5602.field_27638, class_623::new, "zombie/zombie");
        vanilla("husk", class_5602.field_27638, class_623::new, "zombie/husk");
        vanilla("drowned", class_5602.field_27638, class_623::new, "zombie/drowned");
        vanilla("zombie_villager", class_5602.field_27644, class_619::new, "zombie_villager/zombie_villager");
        vanilla("zombified_piglin", class_5602.field_27622, class_4840::new, "piglin/zombified_piglin");
        vanilla("skeleton", class_5602.field_27599, class_606::new, "skeleton/skeleton");
        vanilla("stray", class_5602.field_27599, class_606::new, "skeleton/stray");
        vanilla("piglin", class_5602.field_27622, class_4840::new, "piglin/piglin");
        vanilla("piglin_brute", class_5602.field_27622, class_4840::new, "piglin/piglin_brute");
        vanilla("enderman", class_5602.field_27560, class_566::new, "enderman/enderman");
        vanilla("slime", class_5602.field_27654, class_609::new, "slime/slime");
        vanilla("creeper", class_5602.field_27699, class_562::new, "creeper/creeper");
        vanilla("ghast", class_5602.field_27568, class_567::new, "ghast/ghast");
        vanilla("silverfish", class_5602.field_27629, class_604::new, "silverfish");
    }

    /** The renderer of the vanilla mobs the mod meets (the game has one class per mob; plain: one for all). */
    static final class VanillaMobRenderer extends class_927<class_1308, class_583<class_1308>> {
        private final class_2960 texture;

        VanillaMobRenderer(class_5617.class_5618 context, class_583 model, class_2960 texture) {
            super(context, model, 0.5f);
            this.texture = texture;
        }

        @Override
        public class_2960 method_3931(class_1308 entity) { return texture; }
    }

    private BufferedImage drawFrame() {
        BufferedImage img = new BufferedImage(window.method_4489(), window.method_4506(), BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(this, img, (int) window.method_4495());
        try {
            context.method_25294(0, 0, window.method_4486(), window.method_4502(), SKY);
            // Only the Fabric HUD callback draws here; the game's own HUD (hotbar, health,
            // crosshair) is not drawn, and no world is drawn under it.
            HudRenderCallback.EVENT.invoker().onHudRender(context, 1f);
            if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 1f);
        } finally {
            context.dispose();
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }
        return img;
    }

    // ---- host input and output

    /** Presses a key binding (by translation key) for the next tick; with a screen open the screen gets the key. */
    public void pressKey(String translationKey) {
        class_304 key = class_304.byTranslationKey(translationKey);
        if (key == null) throw new IllegalArgumentException("unknown key binding: " + translationKey);
        if (field_1755 != null) {
            // Only keyPressed reaches the screen, with scancode and modifiers 0; no keyReleased or
            // charTyped follows as in the game.
            field_1755.method_25404(key.code(), 0, 0);
            return;
        }
        key.press();
        held.add(key);
    }

    /** A key press by key code: to the open screen, else to the bindings on that key. */
    public void keyPress(int code) {
        if (field_1755 != null) {
            field_1755.method_25404(code, 0, 0);
            return;
        }
        // Every KEYSYM binding on this code is pressed, where the game keeps one binding per key
        // and presses only that one.
        for (class_304 key : class_304.all().values()) {
            if (key.code() == code && key.type() == class_3675.class_307.field_1668) {
                key.press();
                held.add(key);
            }
        }
    }

    /** A left click at GUI coordinates, on the open screen. */
    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        // Button 0 is pressed only; the game would follow it with mouseReleased, which screens
        // here never get.
        if (field_1755 != null) field_1755.method_25402(x, y, 0);
    }

    /** A mouse wheel turn at the last mouse position, on the open screen. */
    public void scroll(double amount) {
        if (field_1755 != null) field_1755.method_25401(mouseX, mouseY, amount);
    }

    /** The player's way to leave a screen: Escape. */
    public void closeScreen() {
        if (field_1755 != null) field_1755.method_25404(class_3675.GLFW_KEY_ESCAPE, 0, 0);
    }

    /** Draws the picture anew (HUD and open screen) and saves it as PNG. */
    public void shot(Path png) throws IOException {
        picture = drawFrame();
        if (png.toAbsolutePath().getParent() != null) Files.createDirectories(png.toAbsolutePath().getParent());
        ImageIO.write(picture, "png", png.toFile());
    }

    /** What the client drew last tick: one line per entity (renderer, model, texture; under a player drawn with the
     *  player model, its head, arm and hat rotations), one per live particle type. */
    public String renders() { return String.join("\n", renderLog); }

    @Override
    public String toString() { return String.format(Locale.ROOT, "client of %s", serverPlayer.method_5477().getString()); }
}
