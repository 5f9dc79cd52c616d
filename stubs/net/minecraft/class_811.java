// Stand-in for Minecraft's ModelTransformationMode (yarn: net.minecraft.client.render.model.json.ModelTransformationMode), plain.
package net.minecraft;

public enum class_811 {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI, GROUND, FIXED
}
