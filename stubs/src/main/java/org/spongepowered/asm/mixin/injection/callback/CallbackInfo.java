// Stand-in for SpongePowered Mixin's CallbackInfo: lets a cancellable handler end the target method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {

    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void cancel() {
        if (!cancellable) throw new IllegalStateException("The injection is not cancellable");
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
