/*
 * Carries a tick phase and, for server ticks, the server.
 */
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Forge 47, which supplies the real class at run time. */
public class TickEvent {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) {
            super(phase);
            this.server = server;
        }

        public MinecraftServer getServer() { return server; }
    }
}
