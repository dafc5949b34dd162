/*
 * Exposes one app-scoped custom permission name as a constant in a nested permission class.
 */
package com.pet.byzxy;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.pet.byzxy.openadsdk.permission.TT_PANGOLIN";
    }
}
