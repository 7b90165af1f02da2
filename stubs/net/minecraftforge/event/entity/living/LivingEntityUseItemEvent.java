package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Forge 47, which supplies the real class at run time. */
public abstract class LivingEntityUseItemEvent {
    /** Posted when an entity finishes using an item, such as eating it. */
    public static class Finish extends LivingEntityUseItemEvent {
        private final LivingEntity entity;
        private final ItemStack item;

        public Finish(LivingEntity entity, ItemStack item) {
            this.entity = entity;
            this.item = item;
        }

        public LivingEntity getEntity() { return entity; }

        public ItemStack getItem() { return item; }
    }
}
