// Stand-in for Forge's FMLPaths: the game directory is the gameDir system property (default: the working directory).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, MODSDIR;

    public Path get() {
        Path gameDir = Path.of(System.getProperty("gameDir", "."));
        if (this == GAMEDIR) return gameDir;
        gameDir.resolve("mods").toFile().mkdirs();
        return gameDir.resolve("mods");
    }
}
