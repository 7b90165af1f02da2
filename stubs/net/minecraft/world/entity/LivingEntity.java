package net.minecraft.world.entity;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public abstract class LivingEntity {
}
