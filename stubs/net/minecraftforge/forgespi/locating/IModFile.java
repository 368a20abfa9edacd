// Stand-in for Forge's mod file: resolves a path inside the folder or jar that holds the mod.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path findResource(String... path);
}
