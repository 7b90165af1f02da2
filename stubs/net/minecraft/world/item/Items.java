package net.minecraft.world.item;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Items {
    /** Golden apple. */
    public static final Item f_42436_ = new Item();
    /** Enchanted golden apple. */
    public static final Item f_42437_ = new Item();
}
