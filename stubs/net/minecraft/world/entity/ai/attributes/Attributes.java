package net.minecraft.world.entity.ai.attributes;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Attributes {
    /** Max health. */
    public static final Attribute f_22276_ = new Attribute();
}
