// Stand-in for Minecraft's creative tab: keeps its icon, the tabs before it and its item generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public record CreativeModeTab(List<ResourceKey<CreativeModeTab>> tabsBefore, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    public interface Output { void m_246326_(Item item); }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public record ItemDisplayParameters() {}

    public static Builder builder() { return new Builder(); }

    /** The items the generator lists, in order. */
    public List<Item> displayItems() {
        List<Item> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        private List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();
        private Supplier<ItemStack> icon;
        /**
         * This is left null when unset, so displayItems then throws; Minecraft's builder defaults
         * to a generator that adds nothing.
         */
        private DisplayItemsGenerator generator;

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { tabsBefore = List.of(tabs); return this; }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(tabsBefore, icon, generator); }
    }
}
