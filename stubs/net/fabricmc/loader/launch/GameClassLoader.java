// Stand-in for Fabric Loader's game class loader (Knot), plain: child-first over the classpath, every class through Mixin.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class GameClassLoader extends URLClassLoader {
    static { registerAsParallelCapable(); }
    // Loaded by the parent: the JDK, the Mixin library with its ASM/Guava/Gson, and the launcher's bootstrap classes.
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.xml.", "org.w3c.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.jetbrains.annotations."};
    private static final String[] BOOTSTRAP = {"Launcher", "GameClassLoader", "MixinHost"};
    IMixinTransformer transformer;

    public GameClassLoader(URL[] urls, ClassLoader parent) { super("game", urls, parent); }

    static boolean parentFirst(String name) {
        for (String p : PARENT_FIRST) if (name.startsWith(p)) return true;
        String pkg = Launcher.class.getPackageName() + ".";
        if (name.startsWith(pkg)) for (String b : BOOTSTRAP) if (name.equals(pkg + b) || name.startsWith(pkg + b + "$")) return true;
        return false;
    }

    /** The class file as it is on the classpath (no transformation), or null. */
    byte[] rawBytes(String name) throws IOException {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        try (InputStream in = url.openStream()) { return in.readAllBytes(); }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = null;
                if (!parentFirst(name)) {
                    try { bytes = rawBytes(name); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                }
                if (bytes == null) return getParent().loadClass(name);
                // Only Mixin runs here; Knot also applies access wideners and strips members
                // marked for the other environment.
                if (transformer != null) bytes = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
