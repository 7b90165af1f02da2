package net.minecraft.world.item;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Item {
}
