package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.level.Level;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class ServerLevel extends Level {
    final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        return players.stream().filter(filter).toList();
    }

    /** A new player joins this level. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, name);
        players.add(player);
        return player;
    }
}
