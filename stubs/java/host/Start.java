// Stands in for the game and its loader: starts the mod, loads its recipes and a data pack's, runs an
// SPS on them, sends them to the client and shows them in the recipe viewers, printing each step.
package host;

import com.google.gson.*;
import com.welsavex.sps_customizer.compat.jei.SPSJeiPlugin;
import com.welsavex.sps_customizer.spscustomizer;

import java.io.PrintStream;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import mekanism.api.*;
import mekanism.api.chemical.ChemicalStack;
import mekanism.client.recipe_viewer.recipe.SPSRecipeViewerRecipe;
import mekanism.common.content.sps.SPSMultiblockData;
import mekanism.common.tile.multiblock.TileEntitySPSCasing;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Start {
    public static final Map<ResourceLocation, Object> RECIPE_TYPES = new HashMap<>();
    public static final Map<ResourceLocation, Object> RECIPE_SERIALIZERS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        startMod(System.out);
        Level server = loadRecipes(Path.of(args[0]), System.out);
        if (args.length == 5) {
            ChemicalStack poured = new ChemicalStack(ResourceLocation.parse(args[1]), Long.parseLong(args[2]));
            runSps(server, poured, Long.parseLong(args[3]), Integer.parseInt(args[4]), System.out);
        }
        syncToClient(server, System.out);
        showRecipeViewers(System.out);
    }

    // Once: the loader constructs the mod with its bus, the game fires the registry events and
    // loads the mod's language.
    public static synchronized void startMod(PrintStream out) throws Exception {
        if (RECIPE_TYPES.isEmpty()) {
            var modBus = BusBuilder.builder().build();
            new spscustomizer(modBus);
            // Only the recipe type and recipe serializer registries get a RegisterEvent; NeoForge
            // fires one for every registry.
            modBus.post(new RegisterEvent(Registries.RECIPE_TYPE, RECIPE_TYPES));
            modBus.post(new RegisterEvent(Registries.RECIPE_SERIALIZER, RECIPE_SERIALIZERS));
            out.println("Started " + spscustomizer.MODID + ": recipe types " + RECIPE_TYPES.keySet() + ", serializers " + RECIPE_SERIALIZERS.keySet());
            // Only this mod's en_us file is loaded; the game merges the chosen language's files
            // from every resource pack.
            String lang = new String(spscustomizer.class.getResourceAsStream("/assets/" + spscustomizer.MODID + "/lang/en_us.json").readAllBytes());
            JsonParser.parseString(lang).getAsJsonObject().entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    // The server level's recipes, data/<namespace>/recipe/**/*.json of the mod and then of the pack.
    public static Level loadRecipes(Path dataPack, PrintStream out) throws Exception {
        RecipeManager recipes = new RecipeManager();
        Path mod = Path.of(spscustomizer.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        PathMatcher recipe = FileSystems.getDefault().getPathMatcher("glob:*/recipe/**.json");
        // Only the mod's data and this one pack are read; a server reads every enabled data pack.
        for (Path data : List.of(mod.resolve("data"), dataPack.resolve("data"))) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.map(data::relativize).filter(recipe::matches).sorted().toList()) {
                    String path = file.subpath(2, file.getNameCount()).toString();
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getName(0).toString(), path.substring(0, path.length() - 5));
                    try {
                        JsonObject json = JsonParser.parseString(Files.readString(data.resolve(file))).getAsJsonObject();
                        out.println("Loaded " + id + ": " + recipes.load(id, json, RECIPE_SERIALIZERS).value());
                    } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
                        out.println("Refused " + id + ": " + e.getMessage());
                    }
                }
            }
        }
        return new Level(recipes);
    }

    // An SPS in the server level, with the chemical poured in, an output port and energy each tick.
    public static SPSMultiblockData runSps(Level server, ChemicalStack poured, long energyPerTick, int ticks, PrintStream out) {
        SPSMultiblockData sps = new SPSMultiblockData(new TileEntitySPSCasing(server));
        ChemicalStack left = sps.inputTank.insert(poured, Action.EXECUTE, AutomationType.EXTERNAL);
        out.println((left.equals(poured) ? "Input tank refused " : "Poured ") + poured + ", left " + left + "; input tank holds "
                + sps.inputTank.getStack() + " of " + sps.inputTank.getCapacity());
        List<ChemicalStack> received = new ArrayList<>();
        sps.addOutputPort((stack, action) -> {
            received.add(stack);
            return ChemicalStack.EMPTY;
        });
        for (int tick = 1; tick <= ticks; tick++, received.clear()) {
            sps.receivedEnergy += energyPerTick;
            sps.tick(server);
            out.printf("Tick %d: energy %d, process rate %s, progress %s, input %s, output %s, port received %s%n", tick, sps.lastReceivedEnergy,
                    sps.getProcessRate(), sps.getScaledProgress(), sps.inputTank.getStack(), sps.outputTank.getStack(), received);
        }
        return sps;
    }

    // The recipes go to the client level through each serializer's stream codec.
    public static ClientLevel syncToClient(Level server, PrintStream out) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        server.getRecipeManager().getRecipes().forEach(recipe -> write(buffer, recipe));
        RecipeManager recipes = new RecipeManager();
        while (buffer.readableBytes() > 0) {
            ResourceLocation id = buffer.readResourceLocation();
            RecipeSerializer<?> serializer = (RecipeSerializer<?>) RECIPE_SERIALIZERS.get(buffer.readResourceLocation());
            out.println("Client received " + id + ": " + recipes.add(new RecipeHolder<>(id, serializer.streamCodec().decode(buffer))).value());
        }
        // The recipes are placed straight on the client level; the game sends them to a connected
        // client in a packet.
        Minecraft.getInstance().level = new ClientLevel(recipes);
        return Minecraft.getInstance().level;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> void write(RegistryFriendlyByteBuf buffer, RecipeHolder<T> recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.value().getSerializer();
        buffer.writeResourceLocation(recipe.id());
        buffer.writeResourceLocation(RECIPE_SERIALIZERS.entrySet().stream().filter(entry -> entry.getValue() == serializer).findFirst().orElseThrow().getKey());
        serializer.streamCodec().encode(buffer, recipe.value());
    }

    // On the client: Mekanism's SPS list, then the JEI plugin.
    public static JeiRecorder showRecipeViewers(PrintStream out) {
        out.println("Mekanism's SPS recipe list:");
        SPSRecipeViewerRecipe.getSPSRecipes().forEach(recipe -> out.println("  " + recipe));
        JeiRecorder jei = new JeiRecorder();
        jei.run(new SPSJeiPlugin()).forEach(out::println);
        return jei;
    }
}
