// Stand-in for Minecraft's pack: made only when the pack's pack.mcmeta can be read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.resource.PathPackResources;

public record Pack(String id, Component title, boolean required, Position position, String description) {
    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier { PathPackResources open(String id); }

    /**
     * Ignores type and source, whereas Minecraft uses the pack type to judge the pack format's
     * compatibility.
     */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (Reader in = new InputStreamReader(resources.open(id).getRootResource("pack.mcmeta"), StandardCharsets.UTF_8)) {
            JsonObject meta = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("pack");
            return new Pack(id, title, required, position, meta.get("description").getAsString());
        } catch (Exception e) {
            return null;
        }
    }
}
