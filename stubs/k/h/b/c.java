// Stand-in for kotlin.jvm.internal.Intrinsics under its shrunk name k.h.b.c: hands on to the real one.
package k.h.b;

import kotlin.jvm.internal.Intrinsics;

public final class c {
    private c() {}

    public static void a() { Intrinsics.throwJavaNpe(); }

    public static void a(String paramName) { Intrinsics.checkNotNullParameter(null, paramName); }

    public static void a(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static String a(String self, Object other) { return Intrinsics.stringPlus(self, other); }

    public static void b(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
