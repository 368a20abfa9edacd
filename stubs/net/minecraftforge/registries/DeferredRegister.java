// Stand-in for Forge's deferred register: creates its entries when the bus posts its registry's event.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<RegistryObject<Object>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) {
        this.key = key;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A repeated name is accepted here, and the later entry replaces the earlier one in the
        // event's map; Forge's register throws on a duplicate.
        RegistryObject<Object> object = new RegistryObject<>(modid + ":" + name);
        entries.put(object, supplier);
        return (RegistryObject<I>) (RegistryObject<?>) object;
    }

    public void register(IEventBus bus) { bus.addListener(this::onRegister); }

    private void onRegister(RegisterEvent event) {
        if (!event.key().equals(key)) return;
        entries.forEach((object, supplier) -> {
            object.value = supplier.get();
            event.registry().put(object.id, object.value);
        });
    }
}
