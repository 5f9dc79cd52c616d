// Stand-in for Fabric API's CommandRegistrationCallback (v2), plain: registryAccess and environment are passed
// through untyped (the host gives null / CommandManager.RegistrationEnvironment), the mod only uses the dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(ls -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback l : ls) l.register(dispatcher, registryAccess, environment);
    });

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
