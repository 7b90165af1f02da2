package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class AttributeModifier {
    public enum Operation { ADDITION }

    final UUID id;
    private final double amount;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public double m_22218_() { return amount; }
}
