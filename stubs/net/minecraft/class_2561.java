// Stand-in for Minecraft's Text (class_2561): plain text; standard output shows no colours.
package net.minecraft;

public class class_2561 {
    private final StringBuilder text = new StringBuilder();

    public static class_2561 method_43470(String literal) {
        class_2561 t = new class_2561();
        t.text.append(literal);
        return t;
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        text.append(sibling.text);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
