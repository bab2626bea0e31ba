/*
 * Client-side mod entry point whose initialization hook does no work.
 */
package syvera.onemoredungeon.client;

import net.fabricmc.api.ClientModInitializer;

public class StgameClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
