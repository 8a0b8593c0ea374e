/*
 * Stand-in (stubs/) for Kotlin's runtime checks as the app's compiled code calls them; each hands on
 * to kotlin-stdlib's Intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class cx {
    private cx() {
    }

    // Equality that accepts nulls on either side.
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Throws "lateinit property <name> has not been initialized".
    public static void B(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
