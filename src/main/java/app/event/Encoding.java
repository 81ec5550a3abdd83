/*
 * Value type that wraps a non-null encoding name. Two instances are equal exactly when their names
 * are equal.
 */
package app.event;

import java.util.Objects;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // The hash depends only on name, so equal encodings hash alike.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
