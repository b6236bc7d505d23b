package text;

/**
 * Joins the parts of a message, each through String.valueOf.
 */
public final class Reflection2 {
    private Reflection2() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
