// Stand-in for Forge's registry event: the registry's key and its entries by "modid:name".
package net.minecraftforge.registries;

import java.util.Map;
import net.minecraft.resources.ResourceKey;

public record RegisterEvent(ResourceKey<?> key, Map<String, Object> registry) {}
