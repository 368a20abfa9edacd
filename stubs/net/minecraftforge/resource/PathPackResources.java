// Stand-in for Forge's pack resources read from a folder.
package net.minecraftforge.resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class PathPackResources {
    private final Path source;

    public PathPackResources(String packId, boolean isBuiltin, Path source) { this.source = source; }

    /**
     * A missing file throws here instead of giving null.
     */
    public InputStream getRootResource(String... path) throws IOException {
        return Files.newInputStream(source.resolve(String.join("/", path)));
    }
}
