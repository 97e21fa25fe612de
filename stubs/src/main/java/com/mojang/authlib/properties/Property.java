// Stand-in for authlib's Property: a named profile value.
package com.mojang.authlib.properties;

public class Property {
    private final String value;

    /** The stand-in keeps only the value; the name is the key it is put under. */
    public Property(String name, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
