package net.minecraft.world.entity.ai.attributes;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Attribute {
}
