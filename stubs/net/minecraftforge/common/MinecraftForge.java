package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

/** Stand-in for Forge 47, which supplies the real class at run time. */
public class MinecraftForge {
    /** The game's event bus. */
    public static final EventBus EVENT_BUS = new EventBus();
}
