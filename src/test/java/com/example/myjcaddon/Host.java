/*
 * Launches the launcher main class in a child JVM whose working folder is the test's own folder,
 * passing either a freshly written script file or raw arguments, and returns the stdout and stderr
 * it logged together; a timeout or a non-zero exit fails the caller with that log attached.
 */
package com.example.myjcaddon;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs the launcher as the README does, in its own working folder, and returns what it printed. */
final class Host {
    private Host() {}

    /**
     * Overwrites script.txt on every call, and its path becomes the launcher's only argument.
     */
    static String run(Path dir, String... lines) throws IOException, InterruptedException {
        Path script = dir.resolve("script.txt");
        Files.write(script, List.of(lines), StandardCharsets.UTF_8);
        return launch(dir, script.toString());
    }

    static String launch(Path dir, String... args) throws IOException, InterruptedException {
        Path root = Path.of("").toAbsolutePath();
        // The test JVM's working directory must hold target/classes and target/classpath.txt.
        String cp = root.resolve("target/classes") + java.io.File.pathSeparator
                + Files.readString(root.resolve("target/classpath.txt")).trim();
        List<String> cmd = new java.util.ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, "net.fabricmc.loader.launch.Launcher"));
        cmd.addAll(List.of(args));
        Path log = dir.resolve("out.txt");
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(log.toFile()).start();
        // After 120 seconds the child is killed and the partial log goes into the failure message.
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("launcher timed out:\n" + Files.readString(log));
        }
        String out = Files.readString(log);
        if (p.exitValue() != 0) throw new AssertionError("launcher exit " + p.exitValue() + ":\n" + out);
        return out;
    }
}
