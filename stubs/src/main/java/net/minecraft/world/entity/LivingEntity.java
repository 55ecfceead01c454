// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** An entity with equipment slots and mob effects. */
public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<String, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(UUID uuid, String name, ServerLevel level) {
        super(uuid, name, level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(EquipmentSlot.MAINHAND, stack); }

    public boolean hasEffect(String effect) { return effects.containsKey(effect); }

    /**
     * An effect with the same id is simply replaced, and true is always returned. Minecraft merges
     * it into the existing instance and can refuse it.
     */
    public boolean addEffect(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(String effect) { return effects.remove(effect) != null; }

    @Override
    public String toString() {
        return super.toString() + ", head " + getItemBySlot(EquipmentSlot.HEAD) + ", hand " + getMainHandItem()
                + ", effects " + effects.values();
    }
}
