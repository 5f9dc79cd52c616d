/*
 * Reports the platform this build targets as the fixed string "fabric", with no runtime detection.
 */
package architectury_inject_myjcaddon_common_674e8d2a8eb54c598cd72b014ae22aa4_fe55f283350190b50338cd04448975641c1e4e27d8f0f187617008c366f5de29wonderofuaddoncommon110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
