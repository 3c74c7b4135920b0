/*
 * Exposes a transparent flag on two render state types; each get overload casts its argument,
 * which throws ClassCastException unless the object's runtime class implements this interface.
 */
package net.talrerel.boatlabsmod.accessor;

import net.minecraft.class_10004;
import net.minecraft.class_10055;

public interface TransparentFieldAccessor {
    void boatlabsmod$setTransparent(boolean value);

    boolean boatlabsmod$getTransparent();

    static TransparentFieldAccessor get(class_10004 boatEntityRenderState) {
        return (TransparentFieldAccessor) boatEntityRenderState;
    }

    static TransparentFieldAccessor get(class_10055 renderState) {
        return (TransparentFieldAccessor) renderState;
    }
}
