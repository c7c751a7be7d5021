/*
 * Shared identifiers for the mod and one logger named after MOD_NAME, used by the other classes.
 */
package tfar.modlocker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "modlocker";
    public static final String MOD_NAME = "ModLocker";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

}
