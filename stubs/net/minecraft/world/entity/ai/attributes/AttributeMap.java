package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.1), which supplies the real class at run time. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeInstance... instances) {
        for (AttributeInstance instance : instances) this.instances.put(instance.attribute, instance);
    }

    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }
}
