package io.github.valtetor.deathhealthpenalty;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's entry point. Forge registers Config and HealthChangeHandler through their
 * Mod.EventBusSubscriber annotations, so nothing more is needed here.
 */
@Mod(DeathHealthPenalty.MODID)
public class DeathHealthPenalty
{
    public static final String MODID = "deathhealthpenalty";
}
