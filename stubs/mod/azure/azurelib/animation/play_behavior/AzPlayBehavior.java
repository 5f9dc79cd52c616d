// Stand-in for AzureLib's AzPlayBehavior, plain: what an animation does when it reaches its end.
package mod.azure.azurelib.animation.play_behavior;

public final class AzPlayBehavior {
    private final String name;

    AzPlayBehavior(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
