// Stand-in for AzureLib's AzCommand, plain: playing an animation on a controller; sendForEntity records it for the
// entity (the server's send reaches the client copy, which shares the entity id), renderers' animators read it.
package mod.azure.azurelib.animation.dispatch.command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;
import net.minecraft.class_1297;

public final class AzCommand {
    /** What a controller of an entity is playing. */
    public record Playing(String controller, String animation, AzPlayBehavior behavior) {}

    private static final Map<Integer, Map<String, Playing>> BY_ENTITY = new ConcurrentHashMap<>();
    private static final Map<Integer, Playing> LAST = new ConcurrentHashMap<>();

    private final Playing playing;

    private AzCommand(Playing playing) {
        this.playing = playing;
    }

    public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        return new AzCommand(new Playing(controllerName, animationName, playBehavior));
    }

    public void sendForEntity(class_1297 entity) {
        int id = entity.method_5628();
        BY_ENTITY.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(playing.controller(), playing);
        LAST.put(id, playing);
    }

    /** Host hook: the animation last sent for the entity (any controller), or null. */
    public static String currentAnimation(class_1297 entity) {
        Playing p = LAST.get(entity.method_5628());
        return p == null ? null : p.animation();
    }

    /** What the given controller of the entity is playing, or null. */
    public static Playing playing(class_1297 entity, String controller) {
        Map<String, Playing> m = BY_ENTITY.get(entity.method_5628());
        return m == null ? null : m.get(controller);
    }
}
