/*
 * Checks the mod's max-health penalty and its recovery paths. Each test gets a fresh level, server
 * and player, since JUnit makes a new instance per test. Tests post game events on the shared bus,
 * then check max health and the tags in the player's persistent data. The mod is loaded once for
 * the class, and its listeners stay registered across tests.
 */
package io.github.valtetor.deathhealthpenalty;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HealthChangeHandlerTest {
    /**
     * Kept as a literal here because the tests read the saved max health straight from persistent
     * data.
     */
    private static final String SAVED_MAX_HEALTH = "DHPC_MAX_HEALTH";

    private final ServerLevel level = new ServerLevel();
    private final MinecraftServer server = new MinecraftServer(level);
    /**
     * Not final, because die hands back a new player that the test must switch to.
     */
    private ServerPlayer player = level.addPlayer("Alex");

    @BeforeAll
    static void loadMod() throws Exception {
        // Must run before any test posts events, or no listener would be registered.
        ModLoader.load();
    }

    private void eat(Item item) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item)));
    }

    private void wakeUp(boolean nightSkipped) {
        // The event's updateLevel flag is the opposite of nightSkipped: false means the server
        // skipped the night.
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, false, !nightSkipped));
    }

    private void ticks(int count) {
        for (int tick = 0; tick < count; tick++) server.tick();
    }

    private float maxHealth() {
        return player.m_21233_();
    }

    @Test
    void deathHalvesMaxHealth() {
        player = player.die();
        // The first death halves 20 to 10, and health drops to match the new maximum.
        assertEquals(10, maxHealth());
        assertEquals(10, player.m_21223_());
        player = player.die();
        assertEquals(5, maxHealth());
        // The saved value is 10, the maximum just before this second death.
        assertEquals(10, player.getPersistentData().m_128459_(SAVED_MAX_HEALTH));
        assertTrue(player.getPersistentData().m_128441_(HealthChangeHandler.HP_INCREASE_LAST_TICK));
    }

    @Test
    void deathPenaltyLimits() {
        ServerPlayer original = player;
        player = player.die();
        player = level.addPlayer("Steve");
        // A clone with wasDeath false must carry neither the penalty nor the saved tag over to the
        // new player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original, false));
        assertEquals(20, maxHealth());
        assertFalse(player.getPersistentData().m_128441_(SAVED_MAX_HEALTH));

        // Halving from 20 six times would give 0.3125, but max health is expected to stop at 1.
        for (int death = 0; death < 6; death++) player = player.die();
        assertEquals(1, maxHealth());
    }

    @Test
    void goldenApplesGiveMaxHealthBack() {
        player = player.die();
        eat(Items.f_42436_);
        // One golden apple after a death takes 10 to 16. After a second death, an enchanted one
        // restores the full 20.
        assertEquals(16, maxHealth());
        player = player.die();
        eat(Items.f_42437_);
        assertEquals(20, maxHealth());
    }

    @Test
    void applesOnlyWorkOnThePenalty() {
        player = player.die();
        // A plain item must leave max health unchanged.
        eat(new Item());
        assertEquals(10, maxHealth());
        eat(Items.f_42436_);
        eat(Items.f_42436_);
        // Two apples from 10 give 20, not 22, so the gain stops at the pre-death maximum.
        assertEquals(20, maxHealth());

        player = level.addPlayer("Steve");
        // Another modifier lowers Steve's maximum to 10 without any death. The apple must leave it
        // there, because only the penalty is restored.
        player.m_21051_(Attributes.f_22276_).m_22125_(
                new AttributeModifier(UUID.randomUUID(), "other", -10, AttributeModifier.Operation.ADDITION));
        eat(Items.f_42436_);
        assertEquals(10, maxHealth());
    }

    @Test
    void wakingUpGivesMaxHealthBack() {
        player = player.die();
        // Leaving the bed alone gives nothing. Each skipped night adds health, going 10, 16, 20,
        // and the total then stays at 20.
        wakeUp(false);
        assertEquals(10, maxHealth());
        wakeUp(true);
        assertEquals(16, maxHealth());
        wakeUp(true);
        assertEquals(20, maxHealth());
        wakeUp(true);
        assertEquals(20, maxHealth());
    }

    @Test
    void halfDaysGiveMaxHealthBack() {
        player = player.die();
        // Three half-days take 10 back to 20, after which the last-gain tag is gone.
        ticks(36000);
        assertEquals(20, maxHealth());
        assertFalse(player.getPersistentData().m_128441_(HealthChangeHandler.HP_INCREASE_LAST_TICK));
    }

    @Test
    void halfDayGainWaitsForTheEndOfTheTwelveThousandthTick() {
        player = player.die();
        ticks(11999);
        assertEquals(10, maxHealth());
        // Runs tick 12000 by hand to show the gain comes on the END event, not on START.
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        assertEquals(10, maxHealth());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        assertEquals(16, maxHealth());
        // The tag holds the game time of the gain.
        assertEquals(12000, player.getPersistentData().m_128454_(HealthChangeHandler.HP_INCREASE_LAST_TICK));
    }

    @Test
    void clampRejectsNaNAndReversedBounds() {
        // NaN bounds and a minimum above the maximum are rejected, but a NaN value passes through
        // unchanged.
        assertThrows(IllegalArgumentException.class, () -> HealthChangeHandler.clamp(0, Double.NaN, 1));
        assertThrows(IllegalArgumentException.class, () -> HealthChangeHandler.clamp(0, 0, Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> HealthChangeHandler.clamp(0, 1, 0));
        assertTrue(Double.isNaN(HealthChangeHandler.clamp(Double.NaN, 0, 1)));
    }
}
