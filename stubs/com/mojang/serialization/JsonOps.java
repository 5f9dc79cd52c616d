// Stand-in for DataFixerUpper's JsonOps (com.mojang.serialization.JsonOps), plain: the gson JsonElement form.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    private JsonOps() {}
}
