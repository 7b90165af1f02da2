/*
 * Holds fixed max-health gains in raw health points, two per heart, that the health handler
 * applies after golden apples, waking from a skipped night and each half day.
 */
package io.github.valtetor.deathhealthpenalty;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = DeathHealthPenalty.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    public static final float CURRENT_MAX_HP_PERCENT_LOSS = 0.5f;
    public static final int HP_RAW_GAIN_GOLDEN_APPLE = 6;
    public static final int HP_RAW_GAIN_ENCHANTED_GOLDEN_APPLE = 20;
    public static final  int HP_RAW_GAIN_AFTER_SLEEP = 6;

    /**
     * Added by the server tick once 12000 ticks pass since death or the last increase, capped at
     * 20.
     */
    public static final int HP_INCREASE_AFTER_HALF_DAY = 6;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {

    }
}
