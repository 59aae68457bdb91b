/*
 * Value describing one permission outcome: its name, whether it was granted, and whether a
 * rationale may still be shown, which requestEach uses to tell an ordinary denial from a permanent
 * one. equals and hashCode cover all three fields, so two results for the same name differ if
 * either flag differs.
 */
package com.dalvetro.widget.luckpicture.permissions;

public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Defaults the rationale flag to false, so a denial built this way lands in requestEach's
     * never-ask-again branch.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Permission.class != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // name must be non-null, since equals and hashCode both dereference it.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{"
                + "name='"
                + name
                + '\''
                + ", granted="
                + granted
                + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale
                + '}';
    }
}
