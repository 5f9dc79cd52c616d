// Stand-in for Minecraft's DataProvider (yarn: net.minecraft.data.DataProvider), plain: a provider writes its files
// under the output root when run.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

public interface class_2405 {
    void run(Path outputRoot) throws IOException;

    String method_10321(); // getName
}
