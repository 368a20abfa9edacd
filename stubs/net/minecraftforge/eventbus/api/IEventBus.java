// Stand-in for Forge's event bus interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Consumer<T> listener);

    /** An object subscribes its @SubscribeEvent instance methods, a Class its static ones. */
    void register(Object target);

    void post(Object event);
}
