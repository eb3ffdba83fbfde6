// Stand-in for Fabric API's ClientPlayNetworking: a payload is encoded with its registered codec and
// handed to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {

    private ClientPlayNetworking() {}

    /** True while connected to a server that receives this payload. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return class_310.method_1551().server != null && ServerPlayNetworking.getGlobalReceivers().contains(id);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        var id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_2540 buf = new class_2540();
        PayloadTypeRegistry.playC2S().get(id).encode(buf, payload);
        ServerPlayNetworking.receive(class_310.method_1551().server.player, id, buf);
    }
}
