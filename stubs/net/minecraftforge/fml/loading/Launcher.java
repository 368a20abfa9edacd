// Stand-in for Forge's loader, the start of the mod here:
//   Launcher <mod class> client <player name>   or   Launcher <mod class> server
// It loads the mod as Forge does, posts the loading events, and prints what the mod registered and offered.
package net.minecraftforge.fml.loading;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    public static void main(String[] args) throws Exception {
        Class<?> modClass = Class.forName(args[0], false, Launcher.class.getClassLoader());
        Dist dist = args[1].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;

        // The mod file is the folder or jar that holds the @Mod class; its mods.toml must name the mod.
        Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        Path toml = root.resolve("META-INF/mods.toml");
        String tomlText = Files.exists(toml) ? Files.readString(toml) : "";
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"" + Pattern.quote(mod.value()) + "\"").matcher(tomlText).find()) {
            throw new IllegalStateException(args[0] + " is not a mod that " + toml + " declares");
        }
        ModList.get().add(mod.value(), root);

        IEventBus modBus = new EventBus();
        // Only a public constructor taking the loading context is used here; Forge can also
        // construct a mod through a no-argument constructor.
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        // Only classes nested in the @Mod class are searched for subscribers, whereas Forge finds
        // annotated classes anywhere in the mod file.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(nested);
            }
        }

        Map<String, Object> items = new LinkedHashMap<>(), tabs = new LinkedHashMap<>();
        modBus.post(new RegisterEvent(Registries.f_256913_, items));
        modBus.post(new RegisterEvent(Registries.f_279569_, tabs));
        Map<Object, String> names = new HashMap<>();
        items.forEach((name, item) -> {
            names.put(item, name);
            System.out.println("item " + name);
        });
        tabs.forEach((name, value) -> {
            CreativeModeTab tab = (CreativeModeTab) value;
            System.out.println("tab " + name + " after " + tab.tabsBefore().stream().map(ResourceKey::location).toList()
                    + " icon " + names.get(tab.icon().get().item()) + " items " + tab.displayItems().stream().map(names::get).toList());
        });

        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            Minecraft.launch(args[2]);
            modBus.post(new FMLClientSetupEvent());
            findPacks(modBus, PackType.CLIENT_RESOURCES);
        }
        findPacks(modBus, PackType.SERVER_DATA);
        // This is posted at once on both sides here; on a Forge client, the server starting event
        // comes only when a world's server starts.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    private static void findPacks(IEventBus modBus, PackType type) {
        AddPackFindersEvent event = new AddPackFindersEvent(type);
        modBus.post(event);
        List<Pack> packs = new ArrayList<>();
        event.sources.forEach(source -> source.loadPacks(packs::add));
        System.out.println(type + " packs: " + packs.size());
        packs.forEach(pack -> System.out.println("  " + pack));
    }
}
