package com.tordenix.mixin;

import com.tordenix.config.TordeNixConfig;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that modifies gold item behavior when they have been upgraded.
 * Uses custom data components to check for upgrade status.
 * All max durability modifications happen in the getMaxDamage() method.
 */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * A stack counts as upgraded only when this key is present in its custom data and set to true.
     */
    private static final String UPGRADE_FLAG = "greater_gold_upgraded";

    /**
     * Override getMaxDamage to return boosted durability for gold tools and armor.
     */
    @Inject(method = "method_7936()I", at = @At("RETURN"), cancellable = true)
    private void greater_gold$boostGoldDurability(CallbackInfoReturnable<Integer> cir) {
        // The cast through Object is needed because the compiler sees this as the mixin class, not
        // the target.
        class_1799 stack = (class_1799)(Object) this;
        class_1792 item = stack.method_7909();

        if (!isUpgraded(stack)) {
            return;
        }

        // Armor is checked first because each piece has its own config value, while all tools
        // share toolDurability. Items that match neither list keep the original result.
        if (isGoldArmor(item)) {
            int newDurability = getGoldArmorDurability(item);
            cir.setReturnValue(newDurability);
            return;
        }

        if (isGoldTool(item)) {
            cir.setReturnValue(TordeNixConfig.getInstance().toolDurability);
        }
    }

    /**
     * Allow gold armor to take damage.
     */
    @Inject(method = "method_7963()Z", at = @At("RETURN"), cancellable = true)
    private void greater_gold$makeArmorDamageable(CallbackInfoReturnable<Boolean> cir) {
        class_1799 stack = (class_1799)(Object) this;

        // This only forces true for upgraded armor. All other stacks keep the original answer.
        if (isUpgraded(stack) && isGoldArmor(stack.method_7909())) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Boost mining speed on upgraded gold tools.
     * Checks if item is gold using the field reference directly.
     */
    @Inject(method = "method_7924(Lnet/minecraft/class_2680;)F", at = @At("RETURN"), cancellable = true)
    private void greater_gold$boostGoldMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1799 stack = (class_1799)(Object) this;

        if (!isUpgraded(stack)) {
            return;
        }

        class_1792 item = stack.method_7909();
        // The config value replaces the result outright rather than scaling it. It applies only
        // when the block carries the tag paired with that item; other blocks keep the original
        // speed.
        float miningSpeed = TordeNixConfig.getInstance().miningSpeed;

        // Check if it's a gold pickaxe by comparing to the Items constant
        if (item == class_1802.field_8335 && state.method_26164(class_3481.field_33715)) {
            cir.setReturnValue(miningSpeed);
        } else if (item == class_1802.field_8322 && state.method_26164(class_3481.field_33716)) {
            cir.setReturnValue(miningSpeed);
        } else if (item == class_1802.field_8825 && state.method_26164(class_3481.field_33713)) {
            cir.setReturnValue(miningSpeed);
        }
    }

    /**
     * Allow upgraded gold pickaxes to harvest blocks that need stone or iron tools.
     * Blocks that need diamond tools stay unharvestable.
     */
    @Inject(method = "method_7951(Lnet/minecraft/class_2680;)Z", at = @At("RETURN"), cancellable = true)
    private void greater_gold$upgradeGoldHarvest(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        class_1799 stack = (class_1799)(Object) this;

        if (!isUpgraded(stack)) {
            return;
        }

        // The check against field_33717 must come before the field_33718/field_33719 check. That
        // way a block in both groups keeps the original result.
        if (stack.method_7909() == class_1802.field_8335) {
            // Blocks that need a diamond tool keep the original result
            if (state.method_26164(class_3481.field_33717)) {
                return;
            }

            // Allow blocks that need an iron or stone tool
            if (state.method_26164(class_3481.field_33718) || state.method_26164(class_3481.field_33719)) {
                cir.setReturnValue(true);
                return;
            }
        }
    }

    /**
     * Add enchantment glint to upgraded gold items.
     */
    @Inject(method = "method_7958()Z", at = @At("RETURN"), cancellable = true)
    private void greater_gold$addUpgradedGlint(CallbackInfoReturnable<Boolean> cir) {
        class_1799 stack = (class_1799)(Object) this;
        TordeNixConfig config = TordeNixConfig.getInstance();

        // The config flag is read first, so with glint off the upgrade check is skipped entirely.
        if (config.showEnchantmentGlint && isUpgraded(stack) && isGoldEquipment(stack.method_7909())) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Check if the item is gold armor by comparing to known constants.
     */
    private static boolean isGoldArmor(class_1792 item) {
        return item == class_1802.field_8862 ||
               item == class_1802.field_8678 ||
               item == class_1802.field_8416 ||
               item == class_1802.field_8753;
    }

    /**
     * Check if the item is gold tool by comparing to known constants.
     */
    private static boolean isGoldTool(class_1792 item) {
        return item == class_1802.field_8845 ||
               item == class_1802.field_8335 ||
               item == class_1802.field_8825 ||
               item == class_1802.field_8322 ||
               item == class_1802.field_8303;
    }

    /**
     * Check if the item is gold equipment (armor or tool).
     */
    private static boolean isGoldEquipment(class_1792 item) {
        return isGoldArmor(item) || isGoldTool(item);
    }

    /**
     * Get boosted durability for gold armor from config.
     */
    private static int getGoldArmorDurability(class_1792 item) {
        TordeNixConfig config = TordeNixConfig.getInstance();
        if (item == class_1802.field_8862) return config.helmetDurability;
        if (item == class_1802.field_8678) return config.chestplateDurability;
        if (item == class_1802.field_8416) return config.leggingsDurability;
        if (item == class_1802.field_8753) return config.bootsDurability;
        // Callers check isGoldArmor first, so reaching this line means the armor list and this
        // method have drifted apart.
        throw new IllegalArgumentException("Expected a gold armor item");
    }

    /**
     * Add "Greater " prefix to upgraded gold item names based on config.
     */
    @Inject(method = "method_7964()Lnet/minecraft/class_2561;", at = @At("RETURN"), cancellable = true)
    private void greater_gold$addGreaterPrefix(CallbackInfoReturnable<class_2561> cir) {
        class_1799 stack = (class_1799)(Object) this;
        TordeNixConfig config = TordeNixConfig.getInstance();

        if (!config.showGreaterPrefix || !isUpgraded(stack) || !isGoldEquipment(stack.method_7909())) {
            return;
        }

        // Item has a custom name, don't add prefix
        if (stack.method_57826(class_9334.field_49631)) {
            return;
        }

        // Prepend the configured prefix with gold color
        class_2561 originalName = cir.getReturnValue();
        // For example, prefix "Greater" plus the name "Golden Sword" gives "Greater Golden Sword".
        // Gold formatting is applied to the new outer text, with the original name appended as a
        // child.
        class_5250 newName = class_2561.method_43470(config.greaterPrefix + " ")
            .method_10852(originalName)
            .method_27692(class_124.field_1065); // GOLD color

        cir.setReturnValue(newName);
    }

    /**
     * Check if this item stack has been upgraded using custom data component.
     */
    private static boolean isUpgraded(class_1799 stack) {
        // A missing component and a missing flag both count as not upgraded.
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) {
            return false;
        }
        return customData.method_57461().method_10577(UPGRADE_FLAG).orElse(false);
    }
}
