/*
 * Holds a base value and modifiers keyed by UUID.
 */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class AttributeInstance {
    final Attribute attribute;
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double m_22115_() { return base; }

    /**
     * Adds every modifier to the base without clamping, unlike the game, which limits max health
     * to its attribute's range.
     */
    public double m_22135_() {
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) value += modifier.m_22218_();
        return value;
    }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22127_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
}
