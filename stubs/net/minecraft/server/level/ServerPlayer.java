package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class ServerPlayer extends Player {
    ServerPlayer(ServerLevel level, String name) { super(level, name); }

    /**
     * The game's part of a death: posts LivingDeathEvent, puts a new player in this one's place,
     * posts PlayerEvent.Clone and PlayerEvent.PlayerRespawnEvent, and returns the new player.
     */
    public ServerPlayer die() {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        ServerLevel level = (ServerLevel) m_9236_();
        ServerPlayer respawned = new ServerPlayer(level, m_7755_().getString());
        level.players.set(level.players.indexOf(this), respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, this, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }
}
