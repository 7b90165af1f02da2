/*
 * Gives each player 20 max health, 20 health, a name and a persistent tag.
 */
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class Player extends LivingEntity {
    private final CompoundTag persistentData = new CompoundTag();
    private final AttributeMap attributes = new AttributeMap(new AttributeInstance(Attributes.f_22276_, 20));
    private final Level level;
    private final String name;
    private float health = 20;

    public Player(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public AttributeMap m_21204_() { return attributes; }

    public Level m_9236_() { return level; }

    public Component m_7755_() { return () -> name; }

    /**
     * Stores the health as given, unlike the game, which clamps it between zero and max health.
     */
    public void m_21153_(float health) { this.health = health; }

    /** Health. */
    public float m_21223_() { return health; }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
}
