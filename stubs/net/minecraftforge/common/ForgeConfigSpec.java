// Stand-in for Forge's ForgeConfigSpec: the builder calls the mod makes, holding no values.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
