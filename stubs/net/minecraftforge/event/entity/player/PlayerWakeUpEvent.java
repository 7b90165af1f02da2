package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Forge 47, which supplies the real class at run time. The game posts it with
 * updateLevel false when the server wakes its sleepers after skipping the night, and true when a
 * player leaves the bed alone.
 */
public class PlayerWakeUpEvent extends PlayerEvent {
    private final boolean updateLevel;

    public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel) {
        super(player);
        this.updateLevel = updateLevel;
    }

    public boolean updateLevel() { return updateLevel; }
}
