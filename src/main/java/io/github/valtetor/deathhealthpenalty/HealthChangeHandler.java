package io.github.valtetor.deathhealthpenalty;

import com.google.common.base.Predicates;
import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = DeathHealthPenalty.MODID)
public class HealthChangeHandler {

    private final static Logger log = LogUtils.getLogger();

    // Уникальный модификатор
    private static final String MODIFIER_NAME = "death_health_penalty_modifier";
    private static final UUID MODIFIER_ID = UUID.fromString("ce99b11e-11b0-4f1c-8e1a-8f9d7e5a64e8");

    // Ограничения на максимальное здоровье
    private static final double MIN_HEALTH_CAP = 1.0; // Минимум 0.5 сердца
    private static final double MAX_HEALTH_CAP = 20.0; // Максимум 10 сердец (20 HP)

    private static final String NBT_KEY_SAVED_MAX_HEALTH = "DHPC_MAX_HEALTH";

    public static final String HP_INCREASE_LAST_TICK = "hp_increase_last_tick";

    /**
     * Обработчик клонирования игрока после смерти.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player oldPlayer = event.getOriginal();
            Player newPlayer = event.getEntity();

            // Получаем или создаём persistent NBT для переноса данных
            CompoundTag oldData = oldPlayer.getPersistentData();
            CompoundTag newData = newPlayer.getPersistentData();

            // The new entity starts with empty persistent data, so the saved health and the timer
            // are copied over. This must happen before reduceHpAfterDeath, which reads them from
            // the new player.
            if (oldData.m_128441_(NBT_KEY_SAVED_MAX_HEALTH)) {
                double savedMaxHealth = oldData.m_128459_(NBT_KEY_SAVED_MAX_HEALTH);
                newData.m_128347_(NBT_KEY_SAVED_MAX_HEALTH, savedMaxHealth);
            }

            if (oldData.m_128441_(HP_INCREASE_LAST_TICK)) {
                long timerValue = oldData.m_128454_(HP_INCREASE_LAST_TICK);
                newData.m_128356_(HP_INCREASE_LAST_TICK, timerValue);
            }

            reduceHpAfterDeath(newPlayer);
        }
    }

    /**
     * сохранить хп на смерти
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            AttributeInstance attrInstance = player.m_21051_(Attributes.f_22276_);
            if (attrInstance == null) return;

            double currentMaxHealth = attrInstance.m_22135_();

            // This key is never removed. Its presence marks a player who has died at least once,
            // and onServerTick checks it.
            player.getPersistentData().m_128347_(NBT_KEY_SAVED_MAX_HEALTH, currentMaxHealth);
            // The timer starts at death time, so the first periodic gain comes 12000 ticks after
            // death.
            long currentTime = player.m_9236_().m_46467_();
            player.getPersistentData().m_128356_(HP_INCREASE_LAST_TICK, currentTime);

            log.debug("Saved max health {} and hp increase timer start {} for player {}", currentMaxHealth, currentTime, player.m_7755_().getString());
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // не используется (реализация в событии клона)
    }

    private static void reduceHpAfterDeath(Player player) {
        AttributeMap attributes = player.m_21204_();

        AttributeInstance attrInstance = attributes.m_22146_(Attributes.f_22276_);
        if (attrInstance == null) return;

        CompoundTag playerData = player.getPersistentData();

        if (!playerData.m_128441_(NBT_KEY_SAVED_MAX_HEALTH)) {
            log.debug("No saved max health found for player {} on respawn", player.m_7755_().getString());
            return;
        }

        double savedMaxHealth = playerData.m_128459_(NBT_KEY_SAVED_MAX_HEALTH);

        // Вычисляем половину от сохранённого HP
        double halfMaxHealth = Math.max(savedMaxHealth / 2, MIN_HEALTH_CAP);

        // Применяем модификатор, ограничивая значение в пределах шапа и разности
        AttributeModifier modifier = new AttributeModifier(
                MODIFIER_ID,
                MODIFIER_NAME,
                -attrInstance.m_22115_() + halfMaxHealth,
                AttributeModifier.Operation.ADDITION
        );

        // Both removal calls run before the add, so only one modifier with MODIFIER_ID is present
        // afterwards.
        attrInstance.m_22127_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
        attrInstance.m_22120_(MODIFIER_ID);
        attrInstance.m_22125_(modifier);

        // Устанавливаем текущее здоровье игрока на новое максимальное значение
        player.m_21153_(player.m_21233_());

        log.debug("Applied half max health modifier {} for player {} on respawn", halfMaxHealth, player.m_7755_().getString());
    }

    /**
     * Обработчик события использования предметов.
     */
    @SubscribeEvent
    public static void onPlayerUseItem(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player) {
            Item item = event.getItem().m_41720_();

            AttributeInstance attrInstance = player.m_21051_(Attributes.f_22276_);
            if (attrInstance == null) return;

            double currentMaxHealth = attrInstance.m_22135_();

            // Определяем, увеличиваем ли здоровье на 3 или на 10
            double increaseAmount = 0;

            if (item == Items.f_42436_) {
                increaseAmount = Config.HP_RAW_GAIN_GOLDEN_APPLE; // +3 сердца
            }
            else if (item == Items.f_42437_) {
                increaseAmount = Config.HP_RAW_GAIN_ENCHANTED_GOLDEN_APPLE; // +10 сердец
            }

            if (increaseAmount > 0) {
                double newMaxHealth = currentMaxHealth + increaseAmount;

                // Ограничиваем новое значение в пределах кэпа
                if (newMaxHealth > MAX_HEALTH_CAP) {
                    newMaxHealth = MAX_HEALTH_CAP;
                }

                // Проверяем, фактически ли увеличилось здоровье
                if (newMaxHealth > currentMaxHealth) {
                    // Без штрафного модификатора увеличивать нечего
                    AttributeModifier existing = attrInstance.m_22111_(MODIFIER_ID);
                    if (existing == null) {
                        return;
                    }

                    // Создаём новый модификатор с увеличенным значением
                    double currentModifier = existing.m_22218_();
                    // For example, a modifier of -10 plus 6 gives -4. A modifier of -10 plus 20
                    // gives 10, which is clamped to 0.
                    double desiredModifier = currentModifier + increaseAmount;
                    AttributeModifier modifier = new AttributeModifier(
                            MODIFIER_ID,
                            MODIFIER_NAME,
                            clamp(desiredModifier, -(MAX_HEALTH_CAP - MIN_HEALTH_CAP), 0.0),
                            AttributeModifier.Operation.ADDITION
                    );

                    attrInstance.m_22127_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22120_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22125_(modifier); // Добавляем новый модификатор

                    log.debug("Increased max health for player {} to {}", player.m_7755_().getString(), newMaxHealth);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        // код для увеличения максимального здоровья при пробуждении игрока
        // Только после пропущенной ночи: тогда сервер будит спящих с updateLevel == false
        if (event.updateLevel()) return;
        Player player = event.getEntity();

        AttributeInstance attrInstance = player.m_21051_(Attributes.f_22276_);
        if (attrInstance == null) return;

        double currentMaxHealth = attrInstance.m_22135_();

        // Увеличиваем здоровье на 3 сердца (6 HP) после сна
        double increaseAmount = Config.HP_RAW_GAIN_AFTER_SLEEP;

        if (increaseAmount > 0) {
            double newMaxHealth = currentMaxHealth + increaseAmount;

            // Ограничиваем новое значение в пределах кэпа
            if (newMaxHealth > MAX_HEALTH_CAP) {
                newMaxHealth = MAX_HEALTH_CAP;
            }

            // Проверяем, фактически ли увеличилось здоровье
            if (newMaxHealth > currentMaxHealth) {
                AttributeModifier existing = attrInstance.m_22111_(MODIFIER_ID);
                AttributeModifier modifier;

                if (existing == null) {
                    modifier = new AttributeModifier(
                            MODIFIER_ID,
                            MODIFIER_NAME,
                            (newMaxHealth - attrInstance.m_22115_()),
                            AttributeModifier.Operation.ADDITION
                    );
                    attrInstance.m_22127_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22120_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22125_(modifier); // Добавляем новый модификатор
                } else
                {
                    // For example, a modifier of -8 plus 6 gives -2, so with base 20 the max
                    // health becomes 18.
                    modifier = new AttributeModifier(
                            MODIFIER_ID,
                            MODIFIER_NAME,
                            clamp(existing.m_22218_() + increaseAmount, -(MAX_HEALTH_CAP - MIN_HEALTH_CAP), 0.0),
                            AttributeModifier.Operation.ADDITION
                    );

                    attrInstance.m_22127_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22120_(MODIFIER_ID); // Удаляем предыдущий модификатор при наличии
                    attrInstance.m_22125_(modifier); // Добавляем новый модификатор
                }
                log.debug("Increased max health for player {} after sleep to {}", player.m_7755_().getString(), newMaxHealth);
            }
        }
    }

    /**
     * Периодическое увеличение максимального здоровья
     * каждые полдня после смерти.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires in both phases. Filtering to END runs the work once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();

        for (ServerLevel serverLevel : server.m_129785_()) {
            for (ServerPlayer player : serverLevel.m_8795_(Predicates.alwaysTrue())) {
                CompoundTag data = player.getPersistentData();
                // Every player in every level is checked each tick. The two keys limit the work to
                // players who died and still have a pending timer.
                if (!data.m_128441_(NBT_KEY_SAVED_MAX_HEALTH)) continue; // игрок не умирал, не увеличиваем

                if (!data.m_128441_(HP_INCREASE_LAST_TICK)) continue;

                long lastTick = data.m_128454_(HP_INCREASE_LAST_TICK);
                long currentTime = player.m_9236_().m_46467_();

                // 12000 ticks is half a day. The timer is reset only when a gain is applied.
                if (currentTime - lastTick >= 12000) { // 12000 тиков = полдня
                    AttributeInstance attrInstance = player.m_21051_(Attributes.f_22276_);
                    if (attrInstance == null) continue;

                    // Получаем текущий модификатор, если есть
                    AttributeModifier existing = attrInstance.m_22111_(MODIFIER_ID);
                    double currentAmount = existing != null ? existing.m_22218_() : 0.0;

                    // Вычисляем фактический базовый размер: базовое значение + отрицательный модификатор
                    double increaseAmount = Config.HP_INCREASE_AFTER_HALF_DAY;
                    // For example, base 20 with modifier -10 gives 10. Adding 6 gives 16, so the
                    // new modifier is -4. At 18, adding 6 gives 24, which is capped to 20, so the
                    // modifier is 0.
                    double currentMaxHealth = attrInstance.m_22115_() + currentAmount;
                    double newMaxHealth = currentMaxHealth + increaseAmount;

                    if (newMaxHealth > MAX_HEALTH_CAP) {
                        newMaxHealth = MAX_HEALTH_CAP;
                    }

                    if (newMaxHealth > currentMaxHealth) {
                        // Пересчитываем новый модификатор
                        double newModifierAmount = newMaxHealth - attrInstance.m_22115_();
                        AttributeModifier modifier = new AttributeModifier(
                                MODIFIER_ID,
                                MODIFIER_NAME,
                                clamp(newModifierAmount, -(MAX_HEALTH_CAP - MIN_HEALTH_CAP), 0),
                                AttributeModifier.Operation.ADDITION
                        );

                        attrInstance.m_22127_(MODIFIER_ID);
                        attrInstance.m_22120_(MODIFIER_ID);
                        attrInstance.m_22125_(modifier);

                        // Обновляем время последнего увеличения
                        data.m_128356_(HP_INCREASE_LAST_TICK, currentTime);

                        log.debug("Periodic max HP increase for player {} to {}", player.m_7755_().getString(), newMaxHealth);
                    } else {
                        // уже макс — удаляем NBT-флаг, если сохранён
                        data.m_128473_(HP_INCREASE_LAST_TICK);
                    }
                }
            }
        }
    }

    /**
     * Clamps the given value to be between the min and max.
     * If the value is negative or positive infinity then it is clamped to min or max respectively.
     * If min or max is NaN then throws IllegalArgumentException.
     * If min > max (illegal) then throws IllegalArgumentException.
     * If min == max then that value is returned.
     * If min and max are zero positive/negative, positive zero is treated as bigger.
     * In other words, clamp(-0.0, 0, 3) returns 0.0.
     */
    public static double clamp(final double value, final double min, final double max) {
        // The NaN and order checks run only when min < max fails, so normal calls cost one
        // comparison. A NaN value passes through Math.max and Math.min and is returned unchanged.
        if (!(min < max)) {
            if (Double.isNaN(min))
                throw new IllegalArgumentException("min is NaN");
            if (Double.isNaN(max))
                throw new IllegalArgumentException("max is NaN");
            if (Double.compare(min, max) > 0)
                throw new IllegalArgumentException(min + " > " + max);
        }
        return Math.min(max, Math.max(value, min));
    }
}
