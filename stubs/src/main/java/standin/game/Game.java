// Stand-in game: the player's keyboard and screen, and the server's side of the connection. It reads
// one action a line and prints what the game would show; the actions are listed in the README.
package standin.game;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.IdentifiedLayer;
import net.fabricmc.fabric.api.client.rendering.v1.LayeredDrawerWrapper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8113;
import net.minecraft.class_898;
import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;
import net.talrerel.boatlabsmod.protocol.acknowledgement.AcknowledgementPacket;
import net.talrerel.boatlabsmod.protocol.ghost.GhostCollisionPacket;
import net.talrerel.boatlabsmod.protocol.player.HonkPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingClearPacket;
import net.talrerel.boatlabsmod.protocol.timing.CancelTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.ClearSessionPacket;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.RegionPassedPacket;
import net.talrerel.boatlabsmod.protocol.track.RemoveTrackPacket;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;

public final class Game {
    /** The mod's channel, on which the stand-in server speaks the protocol. */
    private static final class_2960 CHANNEL = class_2960.method_60655("boatlabsmod", "protocol");
    private static final Map<String, Class<?>> PACKETS = Stream.of(AcknowledgementPacket.class, GhostCollisionPacket.class, HonkPacket.class,
                    RecordingBatchPacket.class, RecordingClearPacket.class, CancelTimingPacket.class, ClearSessionPacket.class,
                    ComparingTimingPacket.class, RegionPassedPacket.class, RemoveTrackPacket.class, TrackPacket.class)
            .collect(Collectors.toMap(type -> (String) staticField(type, "ID"), type -> type));
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new OptionalAdapterFactory()).create();

    private final PrintStream out;
    private final class_310 client = class_310.method_1551();
    private final class_329 hud = new class_329();
    private final class_898 entityRenderers = new class_898();
    private final LayeredDrawerWrapper hudLayers = new LayeredDrawerWrapper();
    private final List<ModMenuApi> modMenus;
    private CommandDispatcher<FabricClientCommandSource> commands;
    private YACLScreen screen;
    private long nextTick = System.nanoTime();

    private Game(PrintStream out) throws IOException {
        this.out = out;
        class_1657.chat = out;
        FabricLoader.getInstance().load();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        modMenus = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        // Only an empty crosshair layer stands in for the vanilla HUD here, so mods can register
        // next to it; in the game the wrapper holds every vanilla HUD layer, and those draw too.
        hudLayers.layers.add(IdentifiedLayer.of(IdentifiedLayer.CROSSHAIR, (context, tickCounter) -> {}));
        HudLayerRegistrationCallback.EVENT.invoker().register(hudLayers);
    }

    public static void run(InputStream in, PrintStream out) throws IOException {
        Game game = new Game(out);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = reader.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            String[] words = line.split(" ", 2);
            try {
                game.act(words[0], words.length > 1 ? words[1] : "");
            } catch (Exception e) {
                out.println("error: " + e);
            }
            ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        }
    }

    private void act(String action, String rest) throws Exception {
        String[] args = rest.isEmpty() ? new String[0] : rest.split(" +");
        switch (action) {
            case "join" -> join();
            case "receive" -> receive(args[0], rest.substring(args[0].length()).trim());
            case "boat" -> boat(new class_243(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])), args.length > 3 ? Float.parseFloat(args[3]) : 0);
            case "drive" -> drive(new class_243(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])), args.length > 3 ? Integer.parseInt(args[3]) : 0);
            case "tick" -> {
                for (int i = args.length > 0 ? Integer.parseInt(args[0]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "key" -> key(rest);
            case "command" -> {
                try {
                    commands.execute(rest, new FabricClientCommandSource() {});
                } catch (CommandSyntaxException e) {
                    out.println("chat: " + e.getMessage());
                }
            }
            case "overlay" -> {
                var before = hud.overlayMessage;
                hud.method_1758(class_2561.method_43470(rest), false);
                if (hud.overlayMessage != before) {
                    out.println("overlay: " + rest);
                }
            }
            case "display" -> display();
            case "render" -> render();
            case "collide" -> {
                class_1297 boat = client.field_1724.method_5854();
                for (class_1297 entity : client.field_1687.entities()) {
                    if (entity != boat && entity != client.field_1724) {
                        out.println("collide " + entity + ": " + boat.method_30949(entity));
                    }
                }
            }
            case "config" -> config();
            case "set" -> set(rest.substring(0, rest.indexOf('=')).trim(), rest.substring(rest.indexOf('=') + 1).trim());
            case "save" -> {
                screen.finishOrSave();
                out.println("saved");
            }
            default -> out.println("unknown action " + action);
        }
    }

    private void join() {
        class_638 world = new class_638();
        class_746 player = new class_746(world, client.method_53462());
        client.field_1687 = world;
        client.field_1724 = player;
        world.method_53875(player);
        ClientPlayNetworking.connection = this::toServer;
        // The network handler and packet sender are null here; Fabric API passes the real ones to
        // JOIN listeners.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        commands = new CommandDispatcher<>();
        // The registry access is null here, whereas Fabric API passes a CommandRegistryAccess to
        // command registration callbacks.
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, null);
    }

    /** The stand-in server decodes what the mod sends with the protocol's codecs. */
    private void toServer(class_2960 channel, class_2540 buf) {
        TalrerelByteBuf bytes = new TalrerelByteBuf(buf);
        String id = bytes.readVarString();
        Class<?> type = PACKETS.get(id);
        out.println("server <- " + (type == null ? "unknown packet " + id : ((TalrerelCodec<?>) staticField(type, "CODEC")).decoder().apply(bytes)));
    }

    /** The server sends the packet that the JSON describes, behind its identifier. */
    private void receive(String id, String json) {
        class_2540 buf = new class_2540();
        buf.method_10814(id);
        Class<?> type = PACKETS.get(id);
        if (type != null) {
            TalrerelByteBuf body = encode((TalrerelPacket<?>) GSON.fromJson(json.isEmpty() ? "{}" : json, type));
            buf.writeBytes(body.byteBuf());
            body.discard();
        }
        ClientPlayNetworking.receive(CHANNEL, buf);
    }

    @SuppressWarnings("unchecked")
    private static <T> TalrerelByteBuf encode(TalrerelPacket<T> packet) {
        return packet.codec().encoder().apply((T) packet);
    }

    private void boat(class_243 pos, float yaw) {
        class_1690 boat = new class_1690(class_1299.field_54420, client.field_1687, () -> null);
        boat.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        boat.method_36456(yaw);
        client.field_1687.method_53875(boat);
        client.field_1724.method_5873(boat, true);
        client.field_1724.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** A straight line, one client tick a step; by default about one block a step. */
    private void drive(class_243 to, int ticks) throws InterruptedException {
        class_1297 boat = client.field_1724.method_5854();
        class_243 from = boat.method_19538();
        class_243 way = to.method_1019(from.method_22882());
        int steps = ticks > 0 ? ticks : (int) Math.max(1, Math.ceil(Math.sqrt(way.field_1352 * way.field_1352 + way.field_1351 * way.field_1351 + way.field_1350 * way.field_1350)));
        for (int i = 1; i <= steps; i++) {
            class_243 pos = from.method_1019(way.method_1021((double) i / steps));
            boat.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            client.field_1724.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            tick();
        }
    }

    /** One client tick, paced at 20 a second. */
    private void tick() throws InterruptedException {
        long wait = nextTick - System.nanoTime();
        if (wait > 0) {
            TimeUnit.NANOSECONDS.sleep(wait);
        }
        nextTick = Math.max(nextTick, System.nanoTime()) + 50_000_000L;
        // Only END_CLIENT_TICK fires; in the game Fabric API also fires START_CLIENT_TICK at the
        // start of every client tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void key(String translationKey) throws InterruptedException {
        class_304 key = KeyBindingHelper.KEYS.stream().filter(k -> k.translationKey.equals(translationKey)).findFirst().orElseThrow();
        key.setPressed(true);
        tick();
        key.setPressed(false);
    }

    private void display() {
        class_1297 boat = client.field_1724.method_5854();
        class_8113 display = new class_8113(client.field_1687) {};
        display.method_5814(boat.method_19538().field_1352, boat.method_19538().field_1351, boat.method_19538().field_1350);
        display.method_36457(45);
        display.method_5873(boat, true);
        client.field_1687.method_53875(display);
    }

    /** One frame: the entities, the world's last pass, then the HUD. */
    private void render() {
        // The camera sits at the player's position itself; Minecraft's camera sits at eye height,
        // or behind the player in third person.
        class_4184 camera = new class_4184(client.field_1724.method_19538());
        class_4587 matrices = new class_4587();
        Frame frame = new Frame(camera);
        for (class_1297 entity : client.field_1687.entities()) {
            entityRenderers.render(entity, matrices, frame, camera, out);
            frame.flush(out);
        }
        // This record carries only the matrices, consumers and camera; Fabric's context also
        // supplies the world, tick counter and other frame state.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new RenderContext(matrices, frame, camera));
        frame.flush(out);
        class_332 context = new class_332(out);
        // The tick counter passed to each layer is null here; Fabric API passes the frame's
        // RenderTickCounter.
        hudLayers.layers.forEach(layer -> layer.render(context, null));
        if (hud.overlayMessage != null) {
            String text = hud.overlayMessage.getString();
            // Drawn fixed white with no fade; Minecraft fades the action-bar message's alpha as
            // its display time runs out, and draws it 4 pixels higher.
            context.method_51433(client.field_1772, text, (context.method_51421() - client.field_1772.method_1727(text)) / 2, context.method_51443() - 68, 0xFFFFFFFF, false);
        }
    }

    record RenderContext(class_4587 matrixStack, class_4597 consumers, class_4184 camera) implements WorldRenderContext {
    }

    private void config() {
        // The parent screen is null here; Mod Menu passes the screen the config was opened from.
        screen = (YACLScreen) modMenus.getFirst().getModConfigScreenFactory().create(null);
        for (var category : screen.config.categories()) {
            out.println("category " + category.name().getString());
            for (var group : category.groups()) {
                if (group.name() != null) {
                    out.println(" group " + group.name().getString());
                }
                group.options().forEach(option -> out.println("  " + describe(option)));
            }
        }
    }

    private void set(String name, String value) {
        if (screen == null) {
            config();
        }
        Option<?> option = screen.config.categories().stream()
                .flatMap(category -> category.groups().stream())
                .flatMap(group -> group.options().stream())
                .filter(o -> o.name().getString().equals(name))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no option " + name));
        if (option.available()) {
            option.controller().setFromString(value);
        }
        out.println(describe(option));
    }

    private static String describe(Option<?> option) {
        String description = option.description().lines().stream().map(class_2561::getString).filter(line -> !line.isEmpty()).collect(Collectors.joining(" / "));
        return option.name().getString() + " = " + option.controller().formatValue().getString() + " | " + description + (option.available() ? "" : " | unavailable");
    }

    private static Object staticField(Class<?> type, String name) {
        try {
            return type.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a JSON value, or null, as an Optional. */
    static final class OptionalAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != Optional.class) {
                return null;
            }
            TypeAdapter<?> inner = gson.getAdapter(TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]));
            return (TypeAdapter<T>) new TypeAdapter<Optional<?>>() {
                @Override
                public void write(JsonWriter writer, Optional<?> value) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Optional<?> read(JsonReader reader) throws IOException {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        return Optional.empty();
                    }
                    return Optional.of(inner.read(reader));
                }
            };
        }
    }
}
