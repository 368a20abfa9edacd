// Stand-in for Forge's list of loaded mods: each mod id with the root of its mod file.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.locating.IModFile;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> files = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    public IModFileInfo getModFileById(String modId) { return files.get(modId); }

    public void add(String modId, Path root) {
        IModFile file = path -> root.resolve(String.join("/", path));
        files.put(modId, () -> file);
    }
}
