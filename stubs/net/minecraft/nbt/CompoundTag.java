/*
 * Holds numeric tags by key in a map, and missing keys read as zero.
 */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public double m_128459_(String key) { return tags.containsKey(key) ? tags.get(key).doubleValue() : 0; }

    public void m_128347_(String key, double value) { tags.put(key, value); }

    public long m_128454_(String key) { return tags.containsKey(key) ? tags.get(key).longValue() : 0; }

    public void m_128356_(String key, long value) { tags.put(key, value); }

    public void m_128473_(String key) { tags.remove(key); }
}
