/*
 * An IntSupplier whose value is always zero.
 */
package tfar.modlocker;

import java.util.function.IntSupplier;

public class TestM implements IntSupplier {
    @Override
    public int getAsInt() {
        return 0;
    }
}
