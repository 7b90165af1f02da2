/*
 * Loads the mod, makes one level with two players, and drives Alex through deaths, eating, waking
 * and server ticks by posting events on the game's bus. After each step it prints every player's
 * max health on one line. Steve is never acted on directly, so his column gives a baseline.
 */
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod into the stand-in game and plays the game's part: Alex dies, eats and sleeps while
 * Steve never dies. Every event goes through the game's event bus.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer(level);
        ServerPlayer alex = level.addPlayer("Alex");
        level.addPlayer("Steve");

        // die returns a new player that takes the old one's place in the level, so the variable
        // must be reassigned or later events would go to the dead player.
        alex = alex.die();
        show("Alex dies", level);
        eat(alex, new Item());
        show("Alex eats a plain item", level);
        eat(alex, Items.f_42436_);
        show("Alex eats a golden apple", level);
        alex = alex.die();
        show("Alex dies", level);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(alex, false, true));
        show("Alex leaves a bed at night", level);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(alex, false, false));
        show("Alex sleeps through the night", level);
        // Each tick posts START, advances the level time by one and posts END, so the game time
        // ends at 12000.
        for (int tick = 0; tick < 12000; tick++) server.tick();
        show("12000 server ticks pass", level);
        alex = alex.die();
        show("Alex dies", level);
        eat(alex, Items.f_42437_);
        show("Alex eats an enchanted golden apple", level);
    }

    private static void eat(ServerPlayer player, Item item) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item)));
    }

    private static void show(String step, ServerLevel level) {
        // Pads the step name to 36 characters so the player columns line up.
        StringBuilder line = new StringBuilder(String.format("%-36s", step));
        // The always-true filter lists every player in join order, and a respawned player keeps
        // its predecessor's slot.
        for (ServerPlayer player : level.m_8795_(any -> true))
            line.append(String.format("  %s: %.1f", player.m_7755_().getString(), player.m_21233_()));
        System.out.println(line);
    }
}
