/*
 * Builds a ForgeConfigSpec with one empty general section, so the spec defines no config values.
 */
package tfar.modlocker;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModLockerConfig {
    public static final ForgeConfigSpec SPEC;

    static {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("general");

        builder.pop();
        SPEC = builder.build();
    }
}
