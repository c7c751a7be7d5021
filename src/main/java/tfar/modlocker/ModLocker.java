/*
 * Logs the mod's name from Constants when init is called; it does nothing else.
 */
package tfar.modlocker;

public class ModLocker {

    public static void init() {
        Constants.LOG.info("Loading {}", Constants.MOD_NAME);
    }
}
