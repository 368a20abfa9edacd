/*
 * Forge mod entry point for MODID "opdhcore": its constructor attaches the item register, the
 * creative-tab register and two listeners to the mod event bus, and registers the instance on the
 * Forge bus for server events. During pack discovery for server data, it adds a required built-in
 * datapack if the mod file contains builtin/tacwarfare_ammo_rework. The remaining handlers only
 * log at common setup, client setup and server start.
 */
package com.u888.OPDHcore;

import com.mojang.logging.LogUtils;
import com.u888.OPDHcore.core.init.ItemInit;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.locating.IModFile;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.resource.PathPackResources;

import org.slf4j.Logger;

@Mod(OPDHcore.MODID)
public class OPDHcore {
    public static final String MODID = "opdhcore";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The register only takes effect after it is attached to the mod event bus in the constructor.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The item references are wrapped in lambdas because ItemInit's RegistryObjects can only be
     * resolved with get() once registration has run. The lambda passed to m_257501_ adds
     * DIRTY_LEATHER and then ANTIZIN, in that order.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> ItemInit.ANTIZIN.get().m_7968_())
            .m_257501_((parameters, output) -> {
                output.m_246326_(ItemInit.DIRTY_LEATHER.get());
                output.m_246326_(ItemInit.ANTIZIN.get());

            }).m_257652_());

    public OPDHcore(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Datapack yükleme dinleyicisi
        modEventBus.addListener(this::onAddPackFinders);

        // Items are registered before the tab register is attached, and the tab's contents lambda
        // refers to these items.
        ItemInit.ITEMS.register(modEventBus);

        CREATIVE_MODE_TABS.register(modEventBus);

        // Registering the instance makes Forge call its non-static @SubscribeEvent methods, here
        // onServerStarting.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void onAddPackFinders(AddPackFindersEvent event) {
        // Sadece sunucu verisi (datapack) ise devreye gir
        if (event.getPackType() == PackType.SERVER_DATA) {
            // The path resolves inside this mod's own file, so the datapack ships with the mod
            // rather than coming from a world folder.
            IModFile modFile = ModList.get().getModFileById(MODID).getFile();
            Path packPath = modFile.findResource("builtin/tacwarfare_ammo_rework");

            // Eğer o dosya mod içinde varsa
            if (Files.exists(packPath)) {
                // The repository source is called later, when packs are gathered; packPath is
                // captured from this event call.
                event.addRepositorySource(info -> {
                    Pack pack = Pack.m_245429_(
                    "opdhcore_ammo_rework", // Datapack ID'si
                    Component.m_237113_("TAC Warfare Ammo Rework (Built-in)"), // Oyun içi menüde görünecek isim
                    true, // "Zorunlu" (Kullanıcı kapatamasın)
                    (id) -> new PathPackResources(id, true, packPath), // Mod içindeki klasörden datapack kaynakları
                    PackType.SERVER_DATA,
                            Pack.Position.TOP, // En üstte yüklensin (Öncelik bizde)
                    PackSource.f_10528_
                    );
                    // Pack creation can return null, in which case nothing is offered to the
                    // repository.
                    if (pack != null) info.accept(pack);
                });
            }
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("OPDHcore common setup");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("OPDHcore: server starting");
    }

    /**
     * Registered automatically on the mod bus, and only on the client distribution, so the
     * Minecraft client class referenced below is never touched on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("OPDHcore client setup");
            // The logged value is the result of calling m_91094_ then m_92546_ on the
            // Minecraft.m_91087_() result.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
