/*
 * Pairs a key with a NodeMarks owner; equals and hashCode use only the key, so holders with equal
 * keys match whatever their owner.
 */
package app.layout;

class KeyHolder {
    private final Object key;
    private final NodeMarks owner;

    public KeyHolder(final NodeMarks owner, final Object key) {
        this.owner = owner;
        this.key = key;
    }

    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        final KeyHolder holder = (KeyHolder) obj;

        // Two null keys count as equal.
        if (key != null ? !key.equals(holder.key) : holder.key != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
