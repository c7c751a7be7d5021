// Stand-in for Forge's ForgeConfigSpec: the builder calls the mod makes, holding no values.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public void push(String path) {
        }

        public void pop() {
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
