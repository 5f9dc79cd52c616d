// Stand-in for JCraft's JServerPlayerInputEvent, plain: fired on every move input of a player on the server; a listener
// that interrupts stops the input (the move does not start).
package net.arna.jcraft.common.events;

import dev.architectury.event.EventResult;
import java.util.ArrayList;
import java.util.List;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.minecraft.class_1657;

@FunctionalInterface
public interface JServerPlayerInputEvent {
    EventResult onPlayerInput(class_1657 player, MoveInputType moveInput, boolean pressed, boolean moveSuccess);

    Listeners EVENT = new Listeners();

    final class Listeners {
        private final List<JServerPlayerInputEvent> listeners = new ArrayList<>();

        public synchronized void register(JServerPlayerInputEvent listener) { listeners.add(listener); }

        /** Calls the listeners in order until one interrupts. */
        public JServerPlayerInputEvent invoker() {
            return (player, input, pressed, success) -> {
                List<JServerPlayerInputEvent> copy;
                synchronized (this) { copy = new ArrayList<>(listeners); }
                for (JServerPlayerInputEvent l : copy) {
                    EventResult r = l.onPlayerInput(player, input, pressed, success);
                    if (r != null && r.interruptsFurtherEvaluation()) return r;
                }
                return EventResult.pass();
            };
        }
    }
}
