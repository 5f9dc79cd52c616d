// Stand-in for Minecraft's launcher + Fabric Loader (Knot), plain: a class loader running the real Mixin engine, then the Console.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class Launcher {
    private Launcher() {}
    private static IMixinTransformer transformer; // Mixin runs once per JVM; each launch gets a fresh class loader

    /** args: [SCRIPT_FILE] (else standard input) or --datagen DIR. */
    public static void main(String[] args) throws Throwable {
        GameClassLoader loader = new GameClassLoader(classPath(), Launcher.class.getClassLoader());
        JsonObject mod = readJson(loader, "fabric.mod.json");
        startMixin(loader, mod);
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            // The entry point is Console.run, loaded through the game loader so that its classes
            // get the mixins, where Fabric Loader would start the game's own main class.
            Class.forName(Launcher.class.getPackageName() + ".Console", true, loader)
                    .getMethod("run", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } finally {
            Thread.currentThread().setContextClassLoader(context);
        }
    }

    private static URL[] classPath() throws MalformedURLException {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            if (!entry.isEmpty()) urls.add(new File(entry).toURI().toURL());
        return urls.toArray(new URL[0]);
    }

    public static JsonObject readJson(ClassLoader loader, String resource) throws Exception {
        InputStream in = loader.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException(resource + " is not on the classpath");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /** Boots Mixin with MixinHost as its service, adds the mod's configs, and checks that every mixin lands in its target. */
    private static void startMixin(GameClassLoader loader, JsonObject mod) throws Exception {
        MixinHost.loader = loader;
        List<String> configs = new ArrayList<>();
        if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins"))
            configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        if (transformer == null) {
            System.setProperty("mixin.service", MixinHost.class.getName());
            MixinBootstrap.init();
            for (String config : configs) Mixins.addConfiguration(config);
            // The side is fixed to CLIENT, whereas Fabric Loader sets it from the environment it
            // launches in.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinHost.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            if (MixinHost.transformerFactory == null) throw new IllegalStateException("Mixin offered no transformer factory");
            transformer = MixinHost.transformerFactory.createTransformer();
        }
        loader.transformer = transformer;
        // Fabric Loader applies mixins lazily as targets load; here every target is loaded at
        // startup, and a mixin that did not merge stops the launch.
        for (String config : configs) checkConfig(loader, config);
    }

    /** Loads each mixin's target class (which applies the mixins) and fails if a mixin did not land there. */
    private static void checkConfig(GameClassLoader loader, String config) throws Exception {
        JsonObject json = readJson(loader, config);
        String pkg = json.get("package").getAsString();
        for (String group : new String[] {"mixins", "client"}) { // the host is a client: "server" mixins never apply
            if (!json.has(group)) continue;
            for (JsonElement e : json.getAsJsonArray(group)) {
                String mixin = pkg + "." + e.getAsString();
                for (String target : targets(mixin)) {
                    Method[] methods;
                    try {
                        methods = Class.forName(target, false, loader).getDeclaredMethods();
                    } catch (Throwable t) {
                        Throwable root = t;
                        while (root.getCause() != null) root = root.getCause();
                        throw new IllegalStateException("a mixin failed while loading " + target + " (target of " + mixin + "): " + root, t);
                    }
                    boolean applied = false; // Mixin marks every method it merges with @MixinMerged(mixin = ...)
                    for (Method m : methods) {
                        MixinMerged merged = m.getAnnotation(MixinMerged.class);
                        applied |= merged != null && merged.mixin().equals(mixin);
                    }
                    if (!applied) throw new IllegalStateException("mixin " + mixin + " did not apply to " + target);
                }
            }
        }
    }

    /** The target classes named in the mixin's @Mixin annotation (value = classes, targets = names). */
    private static List<String> targets(String mixin) throws Exception {
        ClassNode node = new MixinHost().getClassNode(mixin, false);
        List<String> out = new ArrayList<>();
        List<AnnotationNode> annotations = node.invisibleAnnotations == null ? List.of() : node.invisibleAnnotations;
        for (AnnotationNode a : annotations) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) continue;
            for (int i = 0; i < a.values.size(); i += 2) {
                Object v = a.values.get(i + 1);
                if (!(v instanceof List<?> list)) continue;
                for (Object o : list) out.add(o instanceof Type t ? t.getClassName() : o.toString().replace('/', '.'));
            }
        }
        if (out.isEmpty()) throw new IllegalStateException(mixin + " has no @Mixin target");
        return out;
    }
}
