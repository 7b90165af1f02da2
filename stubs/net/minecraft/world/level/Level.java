package net.minecraft.world.level;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Level {
    private long gameTime;

    public long m_46467_() { return gameTime; }

    /** Advances the game time by one tick. */
    public void tick() { gameTime++; }
}
