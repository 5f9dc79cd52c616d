// Stand-in for Minecraft's MutableText (yarn: net.minecraft.text.MutableText), plain: content, formatting and siblings; translations from assets/*/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.jar.JarFile;
import java.util.regex.*;

public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; } // append
    public class_5250 method_27692(class_124 f) { formatting.add(f); return this; } // formatted
    public class_5250 method_27695(class_124... fs) { formatting.addAll(Arrays.asList(fs)); return this; } // formatted

    @Override public List<class_2561> method_10855() { return siblings; }
    @Override public List<class_124> formatting() { return Collections.unmodifiableList(formatting); }
    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.formatting.addAll(formatting);
        siblings.forEach(s -> copy.siblings.add(s.method_27661()));
        return copy;
    }

    /** The translation key (null for literal text) and arguments. */
    public String key() { return key; }
    public Object[] args() { return args.clone(); }

    @Override public String ownString() { return literal != null ? literal : Lang.format(key, args); }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder();
        visit((s, f) -> sb.append(s));
        return sb.toString();
    }

    @Override public void visit(BiConsumer<String, List<class_124>> visitor) { visit(visitor, List.of()); }

    private void visit(BiConsumer<String, List<class_124>> visitor, List<class_124> inherited) {
        List<class_124> style = new ArrayList<>(inherited);
        style.addAll(formatting);
        List<class_124> fixed = Collections.unmodifiableList(style);
        String own = ownString();
        if (!own.isEmpty()) visitor.accept(own, fixed);
        for (class_2561 s : siblings) {
            if (s instanceof class_5250 m) m.visit(visitor, fixed);
            else s.visit((str, f) -> { List<class_124> all = new ArrayList<>(fixed); all.addAll(f); visitor.accept(str, all); });
        }
    }

    @Override public String toString() { return getString(); }
    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.key, key) && Arrays.equals(t.args, args)
            && t.siblings.equals(siblings) && t.formatting.equals(formatting);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), siblings, formatting); }

    /** The en_us translations of every assets/NAMESPACE/lang/en_us.json on the classpath, loaded once. */
    static final class Lang {
        /**
         * Only %s and %% are matched, so any other specifier stays in the text as written;
         * Minecraft's translations reject other specifiers and fall back to the raw pattern.
         */
        private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
        private static volatile Map<String, String> table;

        static String format(String key, Object[] args) {
            String pattern = table().get(key);
            if (pattern == null) return key;
            Matcher m = ARG.matcher(pattern);
            StringBuilder sb = new StringBuilder();
            int next = 0;
            while (m.find()) {
                String replacement;
                if (m.group(2).equals("%")) replacement = "%";
                else {
                    int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    if (i < 0 || i >= args.length) return pattern;
                    Object a = args[i];
                    replacement = a instanceof class_5348 t ? t.getString() : String.valueOf(a);
                }
                m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
            }
            m.appendTail(sb);
            return sb.toString();
        }

        static Map<String, String> table() {
            if (table == null) synchronized (Lang.class) { if (table == null) table = load(); }
            return table;
        }

        /**
         * Only en_us is read, once, from the classpath files, and never reloaded; Minecraft's
         * language manager follows the chosen language and reloads with resource packs.
         */
        private static Map<String, String> load() {
            Map<String, String> map = new HashMap<>();
            Set<Path> roots = new LinkedHashSet<>();
            ClassLoader cl = class_5250.class.getClassLoader();
            try {
                for (URL url : Collections.list(cl.getResources("assets"))) root(url, roots);
                for (String marker : new String[]{"pack.mcmeta", "fabric.mod.json"})
                    for (URL url : Collections.list(cl.getResources(marker))) root(url, roots);
            } catch (IOException ignored) {}
            for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator)) if (!e.isEmpty()) roots.add(Paths.get(e).toAbsolutePath());
            for (Path root : roots) {
                try {
                    if (Files.isDirectory(root)) {
                        Path assets = root.resolve("assets");
                        if (!Files.isDirectory(assets)) continue;
                        try (DirectoryStream<Path> ns = Files.newDirectoryStream(assets)) {
                            for (Path n : ns) {
                                Path f = n.resolve("lang/en_us.json");
                                if (Files.isRegularFile(f)) read(Files.readString(f, StandardCharsets.UTF_8), map);
                            }
                        }
                    } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                        try (JarFile jar = new JarFile(root.toFile())) {
                            for (var e : Collections.list(jar.entries()))
                                if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                                    try (InputStream in = jar.getInputStream(e)) { read(new String(in.readAllBytes(), StandardCharsets.UTF_8), map); }
                        }
                    }
                } catch (IOException | RuntimeException ignored) {}
            }
            return map;
        }

        // a classpath root from the URL of a resource at its top level (directory or jar)
        private static void root(URL url, Set<Path> roots) {
            try {
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()).getParent().toAbsolutePath());
                else if (url.getProtocol().equals("jar")) {
                    String s = url.getPath();
                    roots.add(Paths.get(new URI(s.substring(0, s.indexOf("!/")))).toAbsolutePath());
                }
            } catch (URISyntaxException | RuntimeException ignored) {}
        }

        private static void read(String json, Map<String, String> map) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
