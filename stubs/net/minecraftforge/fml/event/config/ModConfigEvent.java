package net.minecraftforge.fml.event.config;

/** Stand-in for Forge 47, which supplies the real class at run time. */
public abstract class ModConfigEvent {
}
