package unnamed;

public class StringBuilderUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
