// Stand-in for Fabric API's FabricDataOutput, plain: the output root and the mod id the providers write for.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataOutput {
    private final Path outputFolder;
    private final String modId;

    public FabricDataOutput(Path outputFolder, String modId) {
        this.outputFolder = outputFolder;
        this.modId = modId;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    public String getModId() {
        return modId;
    }
}
