// Stand-in for Minecraft's pack finder: hands each pack it finds to the consumer.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void loadPacks(Consumer<Pack> packs);
}
