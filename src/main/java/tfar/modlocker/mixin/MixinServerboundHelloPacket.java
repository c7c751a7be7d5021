/*
 * Mixin into ServerboundHelloPacket that runs init when its constructor taking a player name and
 * an optional UUID returns.
 */
package tfar.modlocker.mixin;

import net.minecraft.network.protocol.login.ServerboundHelloPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerboundHelloPacket.class)
public class MixinServerboundHelloPacket {

    @Inject(at = @At("RETURN"), method = "<init>(Ljava/lang/String;Ljava/util/Optional;)V")
    private void init(CallbackInfo info) {

    }
}
