package com.u888.OPDHcore.core.init;

import com.u888.OPDHcore.OPDHcore;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items. They are created when ITEMS, attached to the mod bus, receives the item registry event.
 */
public class ItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, OPDHcore.MODID);

    public static final RegistryObject<Item> DIRTY_LEATHER = ITEMS.register("dirty_leather", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ANTIZIN = ITEMS.register("antizin", () -> new Item(new Item.Properties()));
}
