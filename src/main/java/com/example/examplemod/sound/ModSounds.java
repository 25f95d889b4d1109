/*
 * Registers the mod's single sound event, the clock sound, under the id pasttobest:clock.
 */
package com.example.examplemod.sound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * A variable-range event means the sound carries further the louder it is played.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "pasttobest");

    /**
     * The id "pasttobest:clock" is also the one PortableClockBlock stops on the client.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CLOCK_BLOCK_IDLE = SOUND_EVENTS.register("clock", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("pasttobest", "clock")));
}
