/*
 * Handheld item that speeds up the block or living entity it is used on, by amounts taken from
 * config and from upgrades applied to the stack. getBonusTicks and getCooldown scan the stack's
 * applied upgrades for tagged TICKS and COOLDOWN items and scale the configured defaults. useOn
 * and interactLivingEntity do their work only on the server, hand those values to ClockBlock and
 * then put the item on cooldown. useOn also keeps the last clicked position and last sound time in
 * the player's persistent data, so the clock sound is not restarted on every click at one block.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.Config;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.custom.ClockBlock;
import com.example.examplemod.sound.ModSounds;
import com.example.examplemod.tags.ModTags;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PortableClockBlock extends Item {
    public PortableClockBlock(Properties properties) {
        super(properties);
    }

    private long lastPlay = 0;

    /**
     * Each counted COOLDOWN upgrade takes one tick off the configured default, clamped at zero: a
     * default of 20 with three upgrades gives 17, and with 25 upgrades gives 0 rather than a
     * negative cooldown.
     */
    public int getCooldown(ItemStack stack){
        int default_cooldown = Config.PORTABLE_CLOCKBLOCK_DEFAULT_COOLDOWN.get();
        int mult = 0;

        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(stack);

        for (int i = 0; i < applied.size(); i++) {
            ItemStack upgrade = applied.get(i).copy();

            // Only upgrades that carry the portable-clock tag and resolve to the wanted type
            // count, and the stack count adds, so one stack of three upgrades counts as three.
            if (upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES) && UpgradeItem.getType(upgrade) == UpgradeItem.UpgradeType.COOLDOWN){
                mult += upgrade.getCount();
            }
        }
        return Math.max(0, default_cooldown - mult);
    }

    public int getBonusTicks(ItemStack stack){
        int default_bonusTicks = Config.PORTABLE_CLOCKBLOCK_DEFAULT_BONUSTICKS.get();
        // The multiplier starts at 1 so that with no upgrades the configured default is used
        // unchanged; a default of 5 with two TICKS upgrades gives 5 * 3 = 15.
        int mult = 1;

        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(stack);

        for (int i = 0; i < applied.size(); i++) {
            ItemStack upgrade = applied.get(i).copy();

            if (upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES) && UpgradeItem.getType(upgrade) == UpgradeItem.UpgradeType.TICKS){
                mult += upgrade.getCount();
            }
        }
        return default_bonusTicks * mult;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx){
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);

        ItemStack stack = ctx.getItemInHand();

        if (!state.isRandomlyTicking()) return InteractionResult.PASS;

        long now = System.currentTimeMillis();
        boolean canPlaySound = true;

        CompoundTag pd = player.getPersistentData();
        // Seeding lastPlay with 0 ensures the get() below finds a value.
        if (!pd.contains("pasttobest:lastPlay")) pd.putLong("pasttobest:lastPlay", 0L);

        if (!pd.contains("pasttobest:click_pos")){
            pd.putLong("pasttobest:click_pos", pos.asLong());
        } else {
            Optional<Long> pack = pd.getLong("pasttobest:click_pos");

            if (pack.isPresent()){
                long packed = pack.get();
                BlockPos saved_pos = BlockPos.of(packed);

                if (saved_pos.equals(pos)){
                    long lastPlay = pd.getLong("pasttobest:lastPlay").get();

                    // on the same block the sound is replayed at most every 10 seconds
                    if (now - lastPlay < 10000L){
                        canPlaySound = false;
                    }
                } else if (level.isClientSide) {
                    ResourceLocation rl = ResourceLocation.fromNamespaceAndPath("pasttobest", "clock");
                    Minecraft.getInstance().getSoundManager().stop(rl, SoundSource.BLOCKS);
                }
            }
        }

        // The position is stored on every click, so the next click is compared against this one.
        pd.putLong("pasttobest:click_pos", pos.asLong());


        // The client only reports success; acceleration, the sound and the cooldown happen on the
        // server.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // While on cooldown the use is consumed without effect and lastPlay stays unchanged,
        // though click_pos has already moved.
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.CONSUME;

        ClockBlock.accelerateBlock(level, getBonusTicks(stack), pos, state);

        if (canPlaySound) {
            level.playSound((Entity) null, pos, ModSounds.CLOCK_BLOCK_IDLE.get(), SoundSource.BLOCKS, 1f, 1f);
            // lastPlay is stamped only when the sound actually plays, so the 10-second window
            // counts from the last played sound, not from the last click.
            pd.putLong("pasttobest:lastPlay", now);
        }
        player.getCooldowns().addCooldown(stack, getCooldown(stack));

        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand){
        if (player.isSpectator()) return InteractionResult.PASS;

        if (player.level().isClientSide) return InteractionResult.SUCCESS;

        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.CONSUME;

        // Entities get ten times the block bonus: 15 bonus ticks become 150.
        ClockBlock.accelerateEntity(entity, getBonusTicks(stack) *10);
        player.getCooldowns().addCooldown(stack, getCooldown(stack));

        return super.interactLivingEntity(stack, player, entity, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> component, TooltipFlag flag){
        super.appendHoverText(stack, context, display, component, flag);
        // Holding Shift swaps the generic tooltip line for the item's detailed one.
        if (Screen.hasShiftDown()){
            component.accept(Component.translatable("tooltip.pasttobest.portable_clockblock_tooltip_shift"));
        } else
            component.accept(Component.translatable("tooltip.pasttobest.tooltip_base"));
    }
}
